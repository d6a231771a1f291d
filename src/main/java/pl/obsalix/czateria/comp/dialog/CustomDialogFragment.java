/*
 * Hosts any BaseChildDialogFragment inside a shared dialog frame that has a title, a background
 * image and a close button. The child's class arrives as a Class under the "className" argument.
 * onCreate instantiates it, or reuses the one the child fragment manager restored, and
 * onCreateView picks the title and background from it and adds it to the nested_fragment
 * container. onResume sizes the window and hooks KeyboardUtil listeners, which onPause removes.
 * Children close the dialog through dismissDialog, and the X button lets the child's onClose run
 * first.
 */
package pl.obsalix.czateria.comp.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import pl.obsalix.czateria.KeyboardUtil;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.fragment.BaseChildDialogFragment;
import pl.obsalix.czateria.comp.dialog.fragment.RegisterBlockFragment;
import pl.obsalix.czateria.util.drawable.ScaledBitmap;

import timber.log.Timber;

public class CustomDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreate and read by onCreateView and onClick, so it must be non-null before the view
     * is built.
     */
    private BaseChildDialogFragment childFragment;

    private ImageView closeButton;
    private ScrollView scrollView;
    private TextView titleView;

    private KeyboardUtil keyboardUtil;

    public CustomDialogFragment() { }

    /**
     * The bundle must carry a "className" Serializable naming a BaseChildDialogFragment subclass;
     * the same bundle is later handed on to the child.
     */
    public static CustomDialogFragment newInstance(Bundle arguments) {

        Timber.d("newInstance", new Object[0]);

        CustomDialogFragment fragment = new CustomDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the child fragment manager has already restored the child, so it is
        // reused here; creating a fresh one would put a second child into the container.
        if (savedInstanceState != null) {
            BaseChildDialogFragment restored = (BaseChildDialogFragment) getChildFragmentManager().findFragmentById(R.id.nested_fragment);
            if (restored != null) {
                childFragment = restored;
                return;
            }
        }

        Class<? extends BaseChildDialogFragment> fragmentClass = (Class<? extends BaseChildDialogFragment>) getArguments().getSerializable("className");

        try {
            // Reflection calls the public no-argument constructor, so child classes that want a
            // custom title set titleResId from that constructor.
            childFragment = fragmentClass.newInstance();
            // The child receives the whole dialog bundle, including "className", so child-specific
            // keys such as "room" travel in the same bundle.
            childFragment.setArguments(getArguments()); // redirect arguments.

        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            Timber.e(e);
            dismissDialog();
        }
    }

    /**
     * Inflates the common dialog frame and attaches the child fragment into it
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Timber.d("onCreateView", new Object[0]);

        // Must run before the layout is inflated into the dialog, since window features cannot be
        // requested once content has been set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog, container);

        closeButton = (ImageView) v.findViewById(R.id.dialog_x);
        closeButton.setOnClickListener(this);

        scrollView = (ScrollView) v.findViewById(R.id.dialog_scroll);

        // Set background image, dependent on child fragment type
        ImageView backImageView = (ImageView) v.findViewById(R.id.backImageView);
        int backResId = (childFragment instanceof RegisterBlockFragment) ?
                R.drawable.alert_background : R.drawable.info_background;
        backImageView.setImageBitmap(ScaledBitmap.decodeScaledResource(getResources(), backResId, getContext()));

        // Set title, falling back to the default one
        int titleResId = childFragment.titleResId != null ? childFragment.titleResId.intValue()
                : R.string.dialog_default_title;
        titleView = (TextView)v.findViewById(R.id.dialog_title);
        titleView.setText(titleResId);

        if (childFragment instanceof RegisterBlockFragment) {
            // Change title color
            titleView.setTextColor(getResources().getColor(R.color.colorDialogAlertTitle));
        }

        // Attach child fragment
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the manager re-adds the restored child
            // itself, matching the reuse in onCreate.
            BaseChildDialogFragment childFragment = this.childFragment;
            FragmentTransaction trx = getChildFragmentManager().beginTransaction();
            trx.add(R.id.nested_fragment, childFragment);
            trx.commit();
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Timber.d("onViewCreated", new Object[0]);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Change width
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();

        int WIDTH_PERCENTAGE = 94;

        // Get visible display width
        Rect visibleBounds = new Rect();
        // The visible display frame leaves out areas covered by system decorations, so the width
        // follows what is actually on screen.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleBounds);
        int screenWidth = visibleBounds.width();
        // The dialog takes 94% of the activity's visible width; for a 1080 px frame, 1080 * 0.94 =
        // 1015.2, truncated to 1015 px.
        int dialogWidth = (int) (screenWidth * (WIDTH_PERCENTAGE / 100.f));

        // Set final dimensions
        params.width = dialogWidth;

        // Set params to window
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);

        // A new KeyboardUtil is made on every resume and kept in the field so onPause removes
        // exactly the listeners added here; the SDK check must match in both methods, or listeners
        // would stay registered or be removed without having been added.
        keyboardUtil = new KeyboardUtil(getActivity(), getView());
        if (Build.VERSION.SDK_INT >= 19) {
            keyboardUtil.decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardUtil);
            keyboardUtil.decorView.getViewTreeObserver().addOnScrollChangedListener(keyboardUtil.scrollListener);
            keyboardUtil.decorView.getViewTreeObserver().addOnDrawListener(keyboardUtil.drawListener);
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 19) {
            keyboardUtil.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardUtil);
            keyboardUtil.decorView.getViewTreeObserver().removeOnScrollChangedListener(keyboardUtil.scrollListener);
            keyboardUtil.decorView.getViewTreeObserver().removeOnDrawListener(keyboardUtil.drawListener);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Timber.d("onCreateDialog", new Object[0]);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.dialog_x:
                // The child's onClose runs before dismissal while it is still attached;
                // LeaveAppFragment and NeighborsFragment use it only to log traffic.
                childFragment.onClose();
                dismissDialog();
                break;

            case R.id.btn_ok:
                // Only logs; the dialog stays open.
                Timber.d("ok clicked", new Object[0]);
                break;

            case R.id.btn_cancel:
                Timber.d("cancel clicked", new Object[0]);
                dismissDialog();
                break;

            default:
                Timber.d("Not implemented!", new Object[0]);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView", new Object[0]);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy", new Object[0]);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Timber.d("onDetach", new Object[0]);
        super.onDetach();
    }

    /**
     * The null check covers a fragment without a dialog and isShowing skips one already dismissed,
     * so repeated calls from children do nothing.
     */
    public final void dismissDialog() {
        Dialog f = getDialog();
        if (f != null && f.isShowing()) {
            f.dismiss();
        }
    }
}
