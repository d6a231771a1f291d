package pl.obsalix.czateria;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every layout id of the app's mapper inflates through DataBindingUtil into its binding, bound views set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutsTest {
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // The views read the contrast setting that the app's start loads.
        app.settings2.Settings2.instance = new app.settings2.Settings2();
        // An activity's inflater, as the screens inflate them: a layout may hold a fragment (the comment form's captcha).
        androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).create().get();
        Context context = new ContextThemeWrapper(host, R.style.AppTheme);
        LayoutInflater inflater = host.getLayoutInflater().cloneInContext(context);
        SparseIntArray layouts = (SparseIntArray) Class.forName("pl.obsalix.czateria.DataBinderMapperImpl")
                .getField("INTERNAL_LAYOUT_ID_LOOKUP").get(null);
        assertTrue(layouts.size() > 0);
        for (int i = 0; i < layouts.size(); i++) {
            String name = context.getResources().getResourceEntryName(layouts.keyAt(i));
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), null, false);
            assertNotNull(name, binding);
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())
                            && (View.class.isAssignableFrom(field.getType())
                                || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                        field.setAccessible(true);
                        assertNotNull(name + ": " + field.getName(), field.get(binding));
                    }
                }
            }
        }
    }
}
