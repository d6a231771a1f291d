/*
 * Keeps a cache of the fragments a FragmentPagerAdapter instantiates, indexed by position, and
 * records the fragment the pager marks as primary. instantiateItem adds entries, destroyItem
 * removes them, and setPrimaryItem looks up the current position in that cache. It therefore finds
 * only fragments that were instantiated and not yet destroyed.
 */
package pl.obsalix.czateria.comp;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import timber.log.Timber;

/**
 * ViewPager pager adapter which suits to our generally used pager.
 * Caches instantiated fragments by position and remembers the primary one.
 */
public abstract class CorePagerAdapter extends FragmentPagerAdapter
{
    private Fragment registeredFragment;
    /**
     * Maps page position to the fragment instantiated there; positions of destroyed pages are
     * absent.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public CorePagerAdapter(FragmentManager manager)
    {
        super(manager);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Timber.d("instantiateItem");
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        Timber.d("destroyItem");
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        Timber.d("getRegisteredFragment: %d, %s", position, fragments);
        // Null when the position has no cached fragment.
        registeredFragment = fragments.get(position);

        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        // Subclasses supply the real page count.
        return 0;
    }
}
