/*
 * Builds the view tree for a self-rendered native ad in code and adds it to the activity's content
 * FrameLayout. setSize should be called first, because create reads position, size and corner
 * settings from static fields. createView adds icon, title and description over the poster;
 * createImgView has only the full-size poster. The child views are kept in public static fields so
 * callers can fill them and attach listeners, and addLogo adds a mark to the latest layout. Each
 * create replaces those fields, so only the most recent ad can be reached through them.
 */
package edu.fenvedor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

/**
 * 自渲染原生广告视图，代码建好后放到 Activity 的内容视图上
 */
public class NativeAdView {
    /**
     * These hold the views of the latest created ad. img_icon, title and desc are null after an
     * image-only create.
     */
    public static RelativeLayout mRelativeLayout;
    public static ImageView img_poster;
    public static ImageView img_icon;
    public static TextView title;
    public static TextView desc;
    public static Button button_AD;
    public static Button button_close;

    /**
     * Values stay in place between calls, so a create with no new setSize reuses the previous
     * position, size and corners.
     */
    private static int posX, posY, posWidth, posHeight, posRound;
    private static String posCorner;

    /**
     * 下一个视图的位置和大小，单位dp；round 圆角半径，corner 哪几个角圆（左上,右上,右下,左下，1为圆，空为四角都圆）
     */
    public static void setSize(int x, int y, int width, int height, int round, String corner) {
        posX = x;
        posY = y;
        posWidth = width;
        posHeight = height;
        posRound = round;
        posCorner = corner;
    }

    /**
     * 图标、标题、描述
     */
    public static NativeOut createView(Activity act) {
        return create(act, true);
    }

    /**
     * 一张大图
     */
    public static NativeOut createImgView(Activity act) {
        return create(act, false);
    }

    private static NativeOut create(Activity act, boolean withText) {
        NativeOut out = new NativeOut();
        // Views nest in three levels. The root LinearLayout carries the rounded white background.
        // The ad container fills the root. mRelativeLayout fills the container and holds the
        // pieces.
        out.root = new LinearLayout(act);
        out.vivoNativeAdContainer = new VivoNativeAdContainer(act);
        mRelativeLayout = new RelativeLayout(act);
        out.vivoNativeAdContainer.addView(mRelativeLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        out.root.addView(out.vivoNativeAdContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        float r = Comm.dp2px(act, posRound);
        // A null or empty corner string rounds all four corners. Otherwise each comma-separated
        // entry, in the order top-left, top-right, bottom-right, bottom-left, is square when it is
        // "0" and rounded for any other text. Corners with no entry stay square, and entries after
        // the fourth are ignored. For example, "1,1,0,0" rounds only the two top corners. Each
        // corner takes an x and y pair in radii, matching GradientDrawable's order.
        String[] c = posCorner == null || posCorner.length() == 0 ? new String[]{"1", "1", "1", "1"} : posCorner.split(",");
        float[] radii = new float[8];
        for (int i = 0; i < c.length && i < 4; i++) {
            radii[i * 2] = radii[i * 2 + 1] = c[i].trim().equals("0") ? 0 : r;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadii(radii);
        out.root.setBackground(bg);
        // Asks the root to clip its children to the outline of its background.
        out.root.setClipToOutline(true);

        img_poster = new ImageView(act);
        // The poster is added first and fills the layout, so every later child draws on top of it.
        mRelativeLayout.addView(img_poster, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cleared so that an image-only ad leaves no text views from an earlier ad in the static
        // fields.
        img_icon = null;
        title = null;
        desc = null;
        if (withText) {
            img_icon = new ImageView(act);
            // The icon and title get ids so the RIGHT_OF and BELOW rules can refer to them. desc
            // needs none, because nothing is placed relative to it.
            img_icon.setId(View.generateViewId());
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(Comm.dp2px(act, 48), Comm.dp2px(act, 48));
            p.addRule(RelativeLayout.CENTER_VERTICAL);
            p.leftMargin = Comm.dp2px(act, 8);
            mRelativeLayout.addView(img_icon, p);

            title = new TextView(act);
            title.setId(View.generateViewId());
            title.setTextColor(Color.BLACK);
            title.setTextSize(16);
            p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.RIGHT_OF, img_icon.getId());
            p.leftMargin = p.topMargin = Comm.dp2px(act, 8);
            mRelativeLayout.addView(title, p);

            desc = new TextView(act);
            desc.setTextColor(Color.DKGRAY);
            desc.setTextSize(12);
            p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.RIGHT_OF, img_icon.getId());
            p.addRule(RelativeLayout.BELOW, title.getId());
            p.leftMargin = Comm.dp2px(act, 8);
            mRelativeLayout.addView(desc, p);
        }

        button_AD = new Button(act);
        button_AD.setText("查看详情");
        button_AD.setTextColor(Color.WHITE);
        button_AD.setBackgroundColor(Color.rgb(0x41, 0x5f, 0xff));
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Comm.dp2px(act, 32));
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        p.rightMargin = p.bottomMargin = Comm.dp2px(act, 8);
        mRelativeLayout.addView(button_AD, p);

        button_close = new Button(act);
        button_close.setText("×");
        button_close.setTextColor(Color.WHITE);
        button_close.setBackgroundColor(Color.GRAY);
        p = new RelativeLayout.LayoutParams(Comm.dp2px(act, 24), Comm.dp2px(act, 24));
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeLayout.addView(button_close, p);

        // Size and position are dp values from setSize, converted to pixels and applied as margins
        // in the content FrameLayout. For example, setSize(10, 20, 300, 100, ...) gives a 300 by
        // 100 dp box, 10 dp from the left and 20 dp from the top.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Comm.dp2px(act, posWidth), Comm.dp2px(act, posHeight));
        lp.leftMargin = Comm.dp2px(act, posX);
        lp.topMargin = Comm.dp2px(act, posY);
        ((FrameLayout) act.findViewById(android.R.id.content)).addView(out.root, lp);
        return out;
    }

    /**
     * 广告标识：图片
     */
    public static void addLogo(Bitmap bmp) {
        // Uses the layout from the latest create, so a create call must come before this.
        ImageView logo = new ImageView(mRelativeLayout.getContext());
        logo.setImageBitmap(bmp);
        addMark(logo);
    }

    /**
     * 广告标识：文字
     */
    public static void addLogo(String word) {
        TextView logo = new TextView(mRelativeLayout.getContext());
        logo.setText(word);
        logo.setTextSize(10);
        logo.setTextColor(Color.WHITE);
        logo.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        addMark(logo);
    }

    /**
     * Places the mark at the bottom-left. It is added after the poster, so it draws on top.
     */
    private static void addMark(View logo) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRelativeLayout.addView(logo, p);
    }
}
