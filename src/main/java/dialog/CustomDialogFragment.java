/*
 * Hosts a BaseDialogFragment chosen at run time inside a shared dialog frame with a title, close
 * button, header and background image. onCreate builds the content from the class named in the
 * arguments, or picks up the restored child. onCreateView must come after it, because it reads the
 * content's title and adds the content to the nested container. For RegisterNickDialog content the
 * frame also shows a subtitle, registers with EventBus and rewrites the subtitle when a
 * RegisterPriceEvent arrives. onResume sizes the window and attaches a keyboard padding listener
 * that onPause removes again.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.BaseDialogFragment;
import app.dialog.RegisterNickDialog;
import app.host.KeyboardPaddingListener;
import app.host.SafeLinkMovementMethod;
import app.chat.bridge.AppUtils;
import app.settings2.Settings2;
import app.ui.util.PolishText;
import appevents.RegisterPriceEvent;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.TriangleView;

import compat.ContextColors;

import text.HtmlUtils;

import logging.Logger2;

import bitmaps.PagerDataObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onCreate, either newly instantiated or recovered from the child fragment manager
     * after recreation.
     */
    public BaseDialogFragment content;
    public boolean contrastMode;
    /**
     * Replaced on every onResume and read by onPause, so onPause relies on onResume having run
     * first.
     */
    public KeyboardPaddingListener layoutListener;
    /**
     * Assigned only for RegisterNickDialog content, which is the only case in which this fragment
     * registers for RegisterPriceEvent.
     */
    public TextView subtitleView;

    public final void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Cancel logs and dismisses, and OK only logs and keeps the dialog open. The X button first
     * tells the content through onDialogClosed and then dismisses; cancel does not call
     * onDialogClosed. Any other id is just logged.
     */
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_cancel) {
            if (id != R.id.btn_ok) {
                if (id != R.id.dialog_x) {
                    Logger2.tree.debug("Not implemented!", new Object[0]);
                    return;
                }
                this.content.onDialogClosed();
                dismissDialog();
                return;
            }
            Logger2.tree.debug("ok clicked", new Object[0]);
            return;
        }
        Logger2.tree.debug("cancel clicked", new Object[0]);
        dismissDialog();
    }

    /**
     * The content fragment's class comes from the "className" argument, and the same arguments
     * bundle is forwarded to it. If instantiation fails, the error is logged, the dialog is
     * dismissed and content stays null. After recreation, content is the restored child.
     */
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // After recreation the child fragment manager has already restored the nested fragment, so
        // reusing it avoids adding a second instance.
        if (bundle != null && getChildFragmentManager().findFragmentById(R.id.nested_fragment) != null) {
            this.content = (BaseDialogFragment) getChildFragmentManager().findFragmentById(R.id.nested_fragment);
            return;
        }
        try {
            // The "className" argument must be a Class of a BaseDialogFragment subclass that
            // newInstance can build, that is, one with an accessible no-argument constructor.
            BaseDialogFragment baseDialogFragment = (BaseDialogFragment) ((Class) getArguments().getSerializable("className")).newInstance();
            this.content = baseDialogFragment;
            baseDialogFragment.setArguments(getArguments());
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            Logger2.error(e);
            dismissDialog();
        }
    }

    public final Dialog onCreateDialog(Bundle bundle) {
        Logger2.tree.debug("onCreateDialog", new Object[0]);
        return super.onCreateDialog(bundle);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger2.tree.debug("onCreateView", new Object[0]);
        Dialog dialog = getDialog();
        // The feature has to be requested before the window content is set, which is why it runs
        // first here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View root = layoutInflater.inflate(R.layout.dialog, viewGroup);
        ((ImageView) root.findViewById(R.id.dialog_x)).setOnClickListener(this);
        // The title set below falls back to the default dialog title when the content's titleRes
        // is null.
        ScrollView scrollView = (ScrollView) root.findViewById(R.id.dialog_scroll);
        ((TextView) root.findViewById(R.id.dialog_title)).setText(this.content.titleRes != null ? this.content.titleRes.intValue() : R.string.dialog_default_title);
        if (this.content instanceof RegisterNickDialog) {
            TextView subtitle = (TextView) root.findViewById(R.id.dialog_subtitle);
            this.subtitleView = subtitle;
            subtitle.setMovementMethod(SafeLinkMovementMethod.getInstance());
            this.subtitleView.setVisibility(View.VISIBLE);
            TextView target = this.subtitleView;
            // The subtitle shows "..." in place of the price until onMessageEvent fills it in.
            String format = String.format(getString(R.string.register_nick_subtitle), "...");
            target.setText(HtmlUtils.fromHtml(format));
            // Registering before loadProducts puts the subscriber in place before that call runs;
            // only this branch registers.
            EventBus.getDefault().register(this);
            AppUtils.loadProducts();
        }
        // The content is added only on first creation; on recreation the restored child is already
        // in nested_fragment, as onCreate found.
        if (bundle == null) {
            BaseDialogFragment baseDialogFragment = this.content;
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.add(R.id.nested_fragment, baseDialogFragment);
            transaction.commit();
        }
        ImageView imageView = (ImageView) root.findViewById(R.id.backImageView);
        this.contrastMode = Settings2.isHighContrast();
        ConstraintLayout constraintLayout = (ConstraintLayout) root.findViewById(R.id.header);
        TriangleView triangleView = (TriangleView) root.findViewById(R.id.triangle);
        // High-contrast mode gives a yellow header, a contrast triangle and a black background
        // image; otherwise the normal background colour and info_background are used.
        constraintLayout.setBackgroundColor(ContextColors.getColor(requireContext(), this.contrastMode ? R.color.colorYellow : R.color.colorBackground));
        triangleView.setContrast(this.contrastMode);
        int backgroundRes;
        if (this.contrastMode) {
            backgroundRes = R.drawable.black;
        } else {
            backgroundRes = R.drawable.info_background;
        }
        imageView.setImageBitmap(PagerDataObserver.decodeResource(getResources(), backgroundRes, getContext()));
        return root;
    }

    public final void onDestroy() {
        Logger2.tree.debug("onDestroy", new Object[0]);
        super.onDestroy();
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so that no price event reaches a destroyed
        // view.
        EventBus.getDefault().unregister(this);
    }

    public final void onDetach() {
        Logger2.tree.debug("onDetach", new Object[0]);
        super.onDetach();
    }

    /**
     * Any missing price yields the error text. Otherwise the three prices are parsed as doubles
     * and the smallest is formatted into the placeholder. For example "19.99", "9.00" and "14.5"
     * give 9.0, which is passed on as "9.0" to stripDecimalZeros.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterPriceEvent registerPriceEvent) {
        String priceText;
        com.google.gson.Gson gson = AppUtils.gson;
        if (registerPriceEvent.firstPrice == null || registerPriceEvent.secondPrice == null || registerPriceEvent.thirdPrice == null) {
            priceText = requireContext().getString(R.string.get_register_price_error);
        } else {
            double min = Math.min(Math.min(Double.parseDouble(registerPriceEvent.firstPrice), Double.parseDouble(registerPriceEvent.secondPrice)), Double.parseDouble(registerPriceEvent.thirdPrice));
            String minPrice = String.valueOf(min);
            priceText = String.format(getString(R.string.register_price_placeholder), PolishText.stripDecimalZeros(minPrice));
        }
        TextView textView = this.subtitleView;
        // The price text goes into the same subtitle template that was filled with "..." in
        // onCreateView.
        String subtitle = String.format(getString(R.string.register_nick_subtitle), priceText);
        textView.setText(HtmlUtils.fromHtml(subtitle));
    }

    public final void onPause() {
        super.onPause();
        // Removes the global-layout, scroll-changed and draw listeners that onResume added, all
        // from the decor view's tree observer.
        KeyboardPaddingListener keyboardPaddingListener = this.layoutListener;
        ViewTreeObserver viewTreeObserver = keyboardPaddingListener.decorView.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(keyboardPaddingListener);
        viewTreeObserver.removeOnScrollChangedListener(keyboardPaddingListener.scrollListener);
        viewTreeObserver.removeOnDrawListener(keyboardPaddingListener.drawListener);
    }

    public final void onResume() {
        Dialog dialog = getDialog();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The dialog takes 94% of the activity's visible frame width; a 1080 px frame gives (int)
        // 1015.2 = 1015 px.
        attributes.width = (int) (((float) rect.width()) * 0.94f);
        dialog.getWindow().setAttributes(attributes);
        // A fresh listener is built on each resume from the activity and this fragment's root
        // view. It is registered for three callbacks, matching the three removals in onPause.
        this.layoutListener = new KeyboardPaddingListener(getActivity(), getView());
        KeyboardPaddingListener keyboardPaddingListener = this.layoutListener;
        ViewTreeObserver viewTreeObserver = keyboardPaddingListener.decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(keyboardPaddingListener);
        viewTreeObserver.addOnScrollChangedListener(keyboardPaddingListener.scrollListener);
        viewTreeObserver.addOnDrawListener(keyboardPaddingListener.drawListener);
        super.onResume();
    }

    public final void onViewCreated(View view, Bundle bundle) {
        Logger2.tree.debug("onViewCreated", new Object[0]);
        super.onViewCreated(view, bundle);
    }
}
