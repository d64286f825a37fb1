/*
 * Holds title-bar settings. setTitleBar applies them to a RelativeLayout by looking up the child
 * views with ids head, but_right, but_back and but_action, changing only the ones found.
 * Afterwards it attaches the optional click listener to each found view and makes the bar visible.
 */
package com.garnera.lewei.bean.nbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnera.lewei.R;

public class TitleBarModel {
    public String title;
    public String rightButText;
    public String icon;
    public View.OnClickListener onClickListener;
    public boolean backHide;

    /**
     * Leaves onClickListener null, so setTitleBar attaches no click handlers for models built with
     * this constructor.
     */
    public TitleBarModel(boolean backHide, String title, String rightButText, String icon) {
        this.backHide = backHide;
        this.title = title;
        this.rightButText = rightButText;
        this.icon = icon;
    }

    public TitleBarModel(boolean backHide, String title, String rightButText, String icon, View.OnClickListener onClickListener) {
        this.backHide = backHide;
        this.title = title;
        this.rightButText = rightButText;
        this.icon = icon;
        this.onClickListener = onClickListener;
    }

    public static void setTitleBar(RelativeLayout rl_title_bar, TitleBarModel titleModel) {
        TextView tv_title = (TextView) rl_title_bar.findViewById(R.id.head);
        // title must not be null, because calling equals on it throws NullPointerException. An
        // empty title leaves the text already in the layout.
        if (tv_title != null && !titleModel.title.equals("")) {
            tv_title.setText(titleModel.title);
        }
        TextView tv_right = (TextView) rl_title_bar.findViewById(R.id.but_right);
        if (tv_right != null) {
            // Unlike the title, the right text is written even when empty, so an empty model value
            // clears any text set in the layout.
            tv_right.setText(titleModel.rightButText);
        }
        ImageView iv_back = (ImageView) rl_title_bar.findViewById(R.id.but_back);
        // The back button is hidden when backHide is true. When it is false, the button keeps its
        // layout visibility.
        if (iv_back != null && titleModel.backHide) {
            iv_back.setVisibility(View.GONE);
        }

        ImageView iv_action = (ImageView) rl_title_bar.findViewById(R.id.but_action);
        // "".equals is null-safe here, but a null icon falls to the else branch, where
        // Integer.parseInt(null) throws NumberFormatException. icon must be empty to hide the
        // image or a decimal int resource id to show it.
        if (iv_action != null && "".equals(titleModel.icon)) {
            iv_action.setVisibility(View.GONE);
        } else
        if (iv_action != null && !"".equals(titleModel.icon)) {
            iv_action.setVisibility(View.VISIBLE);
            iv_action.setImageResource(Integer.parseInt(titleModel.icon));
        }

        // One listener serves all four views, so the handler has to tell them apart, for example
        // by view id.
        if (titleModel.onClickListener != null) {
            if (tv_title != null) {
                tv_title.setOnClickListener(titleModel.onClickListener);
            }
            if (tv_right != null) {
                tv_right.setOnClickListener(titleModel.onClickListener);
            }
            if (iv_back != null) {
                iv_back.setOnClickListener(titleModel.onClickListener);
            }
            if (iv_action != null) {
                iv_action.setOnClickListener(titleModel.onClickListener);
            }
        }
        // The bar is shown at the end even if none of the child views were found.
        rl_title_bar.setVisibility(View.VISIBLE);
    }
}
