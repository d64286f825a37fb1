/*
 * Holds one choice as three id and text pairs: brandId with brand, seriesId with series, modelId
 * with model. All six fields are Strings and are null until set, so a partial pick leaves the
 * lower levels null. The class does not check that the pairs agree with each other.
 */
package com.garnera.lewei.bean.gbean;

import java.io.Serializable;

/**
 * A car type picked on the H5 page: the ids of brand, series and model with their display
 * texts. It goes through Intent extras, so it is Serializable.
 */
public class CarTypeBean implements Serializable {

    /**
     * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape;
     * adding or renaming a field changes it.
     */
    private String brandId;
    private String seriesId;
    private String modelId;
    private String brand;
    private String series;
    private String model;

    public String getBrandId() {
        return brandId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getBrand() {
        return brand;
    }

    public String getSeries() {
        return series;
    }

    public String getModel() {
        return model;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
