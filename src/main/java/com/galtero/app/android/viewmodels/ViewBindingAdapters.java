package com.galtero.app.android.viewmodels;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.galtero.app.android.utilities.DeviceUtils;

/**
 * The binding adapters the layouts' bindings call. Sizes and margins are in dp (fractions of
 * DeviceUtils.getScreenDiagonal() worked out by the bindings) and are converted to pixels here; a
 * size of 0 or less, as before DeviceUtils.initScreenMetrics has run, leaves the view as it is.
 * Text sizes are in sp. Some bindings name the same adapter differently (setHeightRatio,
 * setFont, applyTextStyle with a STYLE_ constant); those forms delegate to one implementation.
 */
public final class ViewBindingAdapters {

    // Text sizes in sp.
    public static final float titleTextSize = 22f;
    public static final float bodyTextSize = 18f;
    public static final float buttonTextSize = 16f;
    public static final float compactButtonTextSize = 14f;
    public static final float labelTextSize = 14f;
    public static final float subtitleTextSize = 14f;
    public static final float captionTextSize = 14f;
    public static final float guideTextSize = 18f;
    public static final float skipTextSize = 16f;

    // Text styles of the applyTextStyle(TextView, style) form: the text size they stand for.
    public static final float STYLE_BUTTON = buttonTextSize;
    public static final float STYLE_TITLE = bodyTextSize;
    public static final float STYLE_PRIMARY = bodyTextSize;
    public static final float STYLE_SECONDARY = labelTextSize;
    public static final float STYLE_CAPTION = labelTextSize;

    private ViewBindingAdapters() {
    }

    public static void setWidth(View view, float widthDp) {
        if (widthDp <= 0f) {
            return;
        }
        ViewGroup.LayoutParams params = layoutParams(view);
        params.width = DeviceUtils.dpToPx(widthDp);
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, float heightDp) {
        if (heightDp <= 0f) {
            return;
        }
        ViewGroup.LayoutParams params = layoutParams(view);
        params.height = DeviceUtils.dpToPx(heightDp);
        view.setLayoutParams(params);
    }

    public static void setMarginTop(View view, float marginDp) {
        if (marginDp <= 0f || !(layoutParams(view) instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = DeviceUtils.dpToPx(marginDp);
        view.setLayoutParams(params);
    }

    public static void setMarginBottom(View view, float marginDp) {
        if (marginDp <= 0f || !(layoutParams(view) instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = DeviceUtils.dpToPx(marginDp);
        view.setLayoutParams(params);
    }

    public static void setMarginEnd(View view, float marginDp) {
        if (marginDp <= 0f || !(layoutParams(view) instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginEnd(DeviceUtils.dpToPx(marginDp));
        view.setLayoutParams(params);
    }

    public static void setWidthRatio(View view, float widthDp) {
        setWidth(view, widthDp);
    }

    public static void setHeightRatio(View view, float heightDp) {
        setHeight(view, heightDp);
    }

    public static void setTopMarginRatio(View view, float marginDp) {
        setMarginTop(view, marginDp);
    }

    public static void setPaddingVertical(View view, float paddingDp) {
        if (paddingDp <= 0f) {
            return;
        }
        int padding = DeviceUtils.dpToPx(paddingDp);
        view.setPaddingRelative(view.getPaddingStart(), padding, view.getPaddingEnd(), padding);
    }

    /** Rounds the corners of the view's plain colour background. */
    public static void setCornerRadius(View view, float radiusPx) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setCornerRadius(radiusPx);
        } else if (background instanceof ColorDrawable) {
            GradientDrawable rounded = new GradientDrawable();
            rounded.setColor(((ColorDrawable) background).getColor());
            rounded.setCornerRadius(radiusPx);
            view.setBackground(rounded);
        }
    }

    public static void setTextSize(TextView view, float sizeSp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public static void setFont(TextView view, float sizeSp) {
        setTextSize(view, sizeSp);
    }

    public static void applyTextStyle(TextView view, float style) {
        setTextSize(view, style);
    }

    /**
     * Sets the text, its size (sp), colour, font resource and the most lines it may take. A null
     * argument leaves that property as it is; the bindings always pass null as the last argument,
     * which nothing reads.
     */
    public static void applyTextStyle(TextView view, String text, Float sizeSp, Integer color,
            Integer fontRes, Integer maxLines, Object unused) {
        view.setText(text);
        if (sizeSp != null) {
            setTextSize(view, sizeSp);
        }
        if (color != null) {
            view.setTextColor(color);
        }
        if (fontRes != null && fontRes != 0) {
            Typeface typeface = ResourcesCompat.getFont(view.getContext(), fontRes);
            if (typeface != null) {
                view.setTypeface(typeface);
            }
        }
        if (maxLines != null) {
            view.setMaxLines(maxLines);
        }
    }

    public static void setTextStyle(TextView view, String text, Float sizeSp, Integer color,
            Integer fontRes, Integer maxLines, Object unused) {
        applyTextStyle(view, text, sizeSp, color, fontRes, maxLines, unused);
    }

    public static void setOpacity(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setPagerOpacity(ViewPager2 pager, float alpha) {
        setOpacity(pager, alpha);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setImageRes(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    /** The view's layout params; a view inflated without a parent gets wrap-content margin params. */
    private static ViewGroup.LayoutParams layoutParams(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view.getLayoutParams();
    }
}
