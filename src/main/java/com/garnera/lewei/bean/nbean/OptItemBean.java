/*
 * Describes one option row: a title and its color, flags that choose an edit text, an enter
 * control and checkbox behavior, the edit text's unit and hint, and a content string showing the
 * current result. The two constructors differ in how the checkbox flags are filled. The first
 * takes ifcheck from its argument and leaves ifSingleCheck false and checkBoxBg 0. The second
 * forces ifcheck to true and sets ifSingleCheck and checkBoxBg from its arguments.
 */
package com.garnera.lewei.bean.nbean;

public class OptItemBean {
    /**
     * The boolean flags default to false. They are set only through the constructors or their
     * setters.
     */
    private boolean ifEditText;
    private boolean ifEnter;
    private boolean ifcheck;
    private boolean ifSingleCheck;
    private int titleColor;
    /**
     * Has a getter and setter but is set by the second constructor only. After the first
     * constructor it reads 0.
     */
    private int checkBoxBg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getCheckBoxBg() {
        return checkBoxBg;
    }

    public void setCheckBoxBg(int checkBoxBg) {
        this.checkBoxBg = checkBoxBg;
    }
    public boolean isIfSingleCheck() {
        return ifSingleCheck;
    }

    public void setIfSingleCheck(boolean ifSingleCheck) {
        this.ifSingleCheck = ifSingleCheck;
    }

    private String et_unit;
    private String et_hint;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;//设置结果显示

    /**
     * Checkbox form without a background. ifSingleCheck is left false, so these rows cannot be
     * single-choice unless setIfSingleCheck is called later.
     */
    public OptItemBean(String title,int titleColor,boolean ifEditText, String et_unit, String et_hint,
                       String content, boolean ifEnter, boolean ifcheck) {
        this.title = title;
        this.titleColor=titleColor;
        this.ifEditText = ifEditText;
        this.et_unit = et_unit;
        this.et_hint = et_hint;
        this.content = content;
        this.ifEnter = ifEnter;
        this.ifcheck = ifcheck;
    }
    /**
     * Checkbox form with a background. ifcheck is forced to true regardless of the other
     * arguments, and single-choice and the checkbox background come from ifSingleCheck and
     * checkBoxBg.
     */
    public OptItemBean(String title,int titleColor,boolean ifEditText, String et_unit, String et_hint,
                       String content, boolean ifEnter,boolean ifSingleCheck,int checkBoxBg) {
        this.title = title;
        this.titleColor=titleColor;
        this.ifEditText = ifEditText;
        this.et_unit = et_unit;
        this.et_hint = et_hint;
        this.content = content;
        this.ifEnter = ifEnter;
        // Hard-coded true, because this constructor exists only for rows that show a checkbox.
        this.ifcheck = true;
        this.ifSingleCheck=ifSingleCheck;
        this.checkBoxBg=checkBoxBg;
    }
    public boolean isIfEditText() {
        return ifEditText;
    }

    public void setIfEditText(boolean ifEditText) {
        this.ifEditText = ifEditText;
    }

    public String getEt_unit() {
        return et_unit;
    }

    public void setEt_unit(String et_unit) {
        this.et_unit = et_unit;
    }

    public String getEt_hint() {
        return et_hint;
    }

    public void setEt_hint(String et_hint) {
        this.et_hint = et_hint;
    }

    public boolean isIfEnter() {
        return ifEnter;
    }

    public void setIfEnter(boolean ifEnter) {
        this.ifEnter = ifEnter;
    }

    public boolean isIfcheck() {
        return ifcheck;
    }

    public void setIfcheck(boolean ifcheck) {
        this.ifcheck = ifcheck;
    }
}
