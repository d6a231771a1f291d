package app.listeners;

import android.widget.ImageView;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import app.input.InputBinder;

import java.util.Map;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;

/**
 * The type comes last in the constructor here. Type 0 expects a footer, an ImageView and an
 * InputBinder. Any other type logs the Throwable on the CrashlyticsCore with the Map as its keys.
 */
public final class FooterImageRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object view;
    public final Object extra;

    public FooterImageRunnable(Object target, Object view, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.view = view;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ChannelFragmentFooter footer = (ChannelFragmentFooter) this.target;
                ImageView imageView = (ImageView) this.view;
                InputBinder binder = (InputBinder) this.extra;
                footer.showPanel(imageView, binder);
                return;
            }
            default: {
                CrashlyticsCore core = (CrashlyticsCore) this.target;
                core.setCustomKeys((Map) this.extra);
                core.logException((Throwable) this.view);
                return;
            }
        }
    }
}
