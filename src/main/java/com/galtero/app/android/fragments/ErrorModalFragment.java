/*
 * Dialog that shows an error description passed in under the "ed" argument and offers two ways to
 * close itself. onAttach reads the argument and builds the ErrorViewModel, onCreateView binds it
 * into the layout, and onViewCreated turns the tail of the report-action text into a blue,
 * non-underlined clickable link. Both the button and the link dismiss the dialog. Callers create
 * it through show, which packs the message into the arguments; a fragment built without that
 * argument throws on attach.
 */
package com.galtero.app.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.ViewIds;
import app.ui.binding.BaseDialogBinding;

import com.galtero.app.android.viewmodels.ErrorViewModel;
import com.galtero.app.preview.R;

import java.util.HashMap;

public final class ErrorModalFragment extends DialogFragment {
    public static final Companion Companion = new Companion();
    private ErrorViewModel viewModel;
    /**
     * Resolved in onAttach because a Context is needed, then used in onViewCreated to color the
     * link.
     */
    private int linkColor;
    private HashMap viewCache;
    /**
     * Clicking the link dismisses the dialog; updateDrawState turns off the underline, so only the
     * color span set in onViewCreated marks the link.
     */
    private final ClickableSpan submitReportSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            ErrorModalFragment.this.dismiss();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.linkColor = context.getColor(R.color.blue1);
        // Reads the key that Companion.show writes; an argument that is missing or null stops the
        // fragment here with an IllegalStateException.
        String errorDescription = requireArguments().getString("ed");
        if (errorDescription == null) {
            throw new IllegalStateException("Error description must be specified in Fragment Arguments");
        }
        this.viewModel = new ErrorViewModel(errorDescription);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached, since the dialog hosts the returned root
        // itself.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.kai_error_modal, null, false);
        BaseDialogBinding binding = (BaseDialogBinding) dataBinding;
        binding.setViewModel(viewModel);
        // The button closes the dialog the same way the link does.
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ErrorModalFragment.this.dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Works only once onCreateView has returned, because getCachedView looks views up from
        // getView.
        TextView actionText = (TextView) getCachedView(ViewIds.kaiErrorModalSubmitReportActionText);
        CharSequence text = actionText.getText();
        // A copy of the text is made so spans can be added; for a 40-character text both spans
        // cover indexes 25 to 39, and a text shorter than 25 characters makes setSpan throw.
        SpannableStringBuilder linkableText = new SpannableStringBuilder();
        linkableText.append(text);
        // The clickable link starts after the 25th character of the text
        linkableText.setSpan(submitReportSpan, 25, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Exclusive at both ends, so text inserted at either edge is not
        // added to the link.
        linkableText.setSpan(new ForegroundColorSpan(linkColor), 25, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView movementText = (TextView) getCachedView(ViewIds.kaiErrorModalSubmitReportActionText);
        // Without LinkMovementMethod the TextView passes taps on, and the ClickableSpan never gets
        // onClick.
        movementText.setMovementMethod(LinkMovementMethod.getInstance());
        actionText = (TextView) getCachedView(ViewIds.kaiErrorModalSubmitReportActionText);
        actionText.setText(linkableText);
        actionText = (TextView) getCachedView(ViewIds.kaiErrorModalSubmitReportActionText);
        // A highlight color of 0 is fully transparent, so tapping the link shows no highlight
        // background.
        actionText.setHighlightColor(0);
    }

    /**
     * Looks up a view under the current root once and keeps it by id; before a view exists it
     * returns null without caching, and a null from findViewById is stored but looked up again
     * next time.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public final void setListener(ErrorModalListener listener) {
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops views from the old layout, so a recreated view is looked up
        // afresh.
        clearViewCache();
    }

    public interface ErrorModalListener {
    }

    /**
     * Static entry point that forwards to the Companion instance.
     */
    public static void show(FragmentManager fragmentManager, String errorMessage, ErrorModalListener listener) {
        Companion.show(fragmentManager, errorMessage, listener);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * A null errorMessage is stored as null, which makes onAttach throw when the dialog is
         * shown; the dialog is added with no tag.
         */
        public final void show(FragmentManager fragmentManager, String errorMessage, ErrorModalListener listener) {
            ErrorModalFragment fragment = new ErrorModalFragment();
            Bundle args = new Bundle();
            args.putString("ed", errorMessage);
            fragment.setArguments(args);
            fragment.setListener(listener);
            fragment.show(fragmentManager, null);
        }
    }
}
