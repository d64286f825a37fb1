/*
 * Draws one row per harness entry: its text, a correction button whose label and action depend on
 * the entry's status, and a grid of preview images parsed from a semicolon-separated string.
 * Status 3 shows the earlier harness info with an in-progress label. Only status 1 makes the
 * button open the correction page with request code 2, and LineLocationQueryActivity queries again
 * when that result comes back. The harness list is the caller's object, and every getView reads
 * it.
 */
package com.garnera.lewei.ui.installmgr.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnera.lewei.R;
import com.garnera.lewei.bean.gbean.CarTypeBean;
import com.garnera.lewei.bean.gbean.HarnessBean;
import com.garnera.lewei.ui.installmgr.activity.ErrorCorrectionActivity;
import com.garnera.lewei.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class LineLocationAdapter extends BaseAdapter {

    private Activity context;
    private List<HarnessBean.DataBean> harnessList = new ArrayList<>();
    private CarTypeBean carTypeBean;
    public LineLocationAdapter(Activity context, List<HarnessBean.DataBean> harnessList, CarTypeBean carType){
        this.context = context;
        // The caller's list replaces the empty default, so when the caller refills it and calls
        // notifyDataSetChanged, the new rows appear.
        this.harnessList = harnessList;
        this.carTypeBean = carType;
    }

    public HarnessBean.DataBean getHarness(int position){
        return harnessList.get(position);
    }

    @Override
    public int getCount() {
        return harnessList.size();
    }

    @Override
    public Object getItem(int position) {
        return getHarness(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LineLocationViewHolder viewHolder;
        if(convertView==null){
            convertView = View.inflate(context,R.layout.activity_linelocation_query_item,null);
            viewHolder = new LineLocationViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (LineLocationViewHolder) convertView.getTag();
        }

        final HarnessBean.DataBean item = getHarness(position);
        //显示线束信息
        if(item.getStatus()==3) {
            viewHolder.contentText.setText(item.getBeforeHarnessInfo());
            viewHolder.correctionButton.setText("纠错中");
        }
        else {
            viewHolder.contentText.setText(item.getHarnessInfo());
            viewHolder.correctionButton.setText("我要纠错");
        }

        // A new listener is set on each bind, so a recycled row acts on the item it now shows.
        viewHolder.correctionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //纠错
                if(item.getStatus()==1) {
                    Intent intent = new Intent(context, ErrorCorrectionActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("mid",item.getId());
                    intent.putExtra("model",item);
                    intent.putExtra("carTypeBean", carTypeBean);
                    // The page is started from the Activity, so its result, with code 2, goes to
                    // that Activity's onActivityResult.
                    context.startActivityForResult(intent, 2);
                }
            }
        });

        List<String> imageList = new ArrayList<>();
        // The string is split only if it contains ";", and empty parts are dropped: "a.jpg;b.jpg;"
        // gives two images, while "a.jpg" on its own gives none.
        if(!TextUtils.isEmpty(item.getAtrImgStr())&&item.getAtrImgStr().contains(";")){
           String[] imgStr = item.getAtrImgStr().split(";");
            for(int i=0;i<imgStr.length;i++){
               if(!TextUtils.isEmpty(imgStr[i]))
                   imageList.add(imgStr[i]);
            }
        }

        // With no images the whole image area is hidden; otherwise each bind gives the grid a new
        // ImagePreviewAdapter for this row's images.
        if(imageList.size()==0){
            viewHolder.imageView.setVisibility(View.GONE);
        }
        else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.photoGrid.setAdapter(new ImagePreviewAdapter(context, imageList));
        }

        return convertView;
    }

    /**
     * Cached on each row's tag; photoGrid sits inside the imageView area, which is shown or hidden
     * as a whole.
     */
    class LineLocationViewHolder{
        private TextView contentText,correctionButton;
        private View imageView;
        private NoScrollGridView photoGrid;

        LineLocationViewHolder(View convertView){
            contentText = (TextView)convertView.findViewById(R.id.txt_content);
            correctionButton = (TextView)convertView.findViewById(R.id.btn_correction);
            imageView = convertView.findViewById(R.id.view_image);
            photoGrid = (NoScrollGridView)convertView.findViewById(R.id.gridView);
        }
    }

}
