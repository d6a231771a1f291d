/*
 * Drives a profile header from three booleans. flagA picks between the title and the third icon,
 * sets the button text and, outside high contrast, sets the button colors. flagC switches the
 * colors to yellow and black-backed variants, and flagB shows or hides the first two icons.
 * executeBindings copies and clears the bits under the lock, recomputes only the groups whose bits
 * are set, and writes only to the views of those groups.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import pl.obsalix.czateria.comp.avatar.AvatarView;
import util.DrawableUtils;

/**
 * Binds three booleans to colors, visibilities and button text. setRegistered writes flagA and
 * marks bit 1, setHighContrast writes flagC and marks bit 2, setCanSave writes flagB and marks bit 4, and m()
 * marks bit 8.
 */
public final class ProfileHeaderBinding extends databinding.DialogFragmentChangeAvatarBinding {

    public boolean flagA;
    public boolean flagB;
    public boolean flagC;

    /**
     * Maps the recycler view id to slot 8; slots 1 to 7 are the tagged views cast in the private
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts fully set; the constructor's invalidateAll call replaces it with bit 8, which every
     * group test below includes.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(pl.obsalix.czateria.R.id.avatarRecyclerView, 8);
    }

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 is the root ConstraintLayout, indices 1 to 7 are the avatar, icons,
        // divider, title and button, and index 8 is the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Receives the views that p() found in the layout
    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((RecyclerView) bindings[8]),
                ((AvatarView) bindings[1]),
                ((AppCompatImageView) bindings[5]),
                ((AppCompatImageView) bindings[4]),
                ((View) bindings[6]),
                ((TextView) bindings[2]),
                ((Button) bindings[7]),
                ((AppCompatImageView) bindings[3])
        );
        avatarView.setTag(null);
        firstIcon.setTag(null);
        secondIcon.setTag(null);
        divider.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        actionButton.setTag(null);
        thirdIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and clearing under the lock keeps a bit that a concurrent setter sets for the
        // next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean flagA = this.flagA;
        boolean flagC = this.flagC;
        boolean flagB = this.flagB;
        int buttonTint = 0;
        int thirdIconVisibility;
        String buttonText;
        int titleVisibility;

        // Bits 1 (flagA) and 8 gate the visibility and button-text group. Example: flagA true
        // gives the third icon VISIBLE (0), the title GONE (8) and the dialog_button_save text;
        // false gives the reverse and dialog_button_register.
        if ((flags & 9L) != 0L) {
            // Mark the expressions that depend on flagA as dirty
            if ((flags & 0x40L) != 0L) {
                if (flagA) {
                    flags |= 0x8000L;
                } else {
                    flags |= 0x4000L;
                }
            }
            if ((flags & 9L) != 0L) {
                if (flagA) {
                    flags |= 0x28800000L;
                } else {
                    flags |= 0x14400000L;
                }
            }
            if ((flags & 0x40000L) != 0L) {
                if (flagA) {
                    flags |= 0x200000000L;
                } else {
                    flags |= 0x100000000L;
                }
            }
            thirdIconVisibility = flagA ? 0 : 8;
            titleVisibility = flagA ? 8 : 0;
            buttonText = actionButton.getResources()
                    .getString(flagA ? pl.obsalix.czateria.R.string.dialog_button_save
                            : pl.obsalix.czateria.R.string.dialog_button_register);
        } else {
            // Used only when bits 1 and 8 are both clear, and in that case the matching view
            // writes below are skipped too.
            buttonText = null;
            titleVisibility = 0;
            thirdIconVisibility = 0;
        }

        int titleColor = 0;
        int secondIconTint = 0;
        int thirdIconTint = 0;
        int firstIconTint = 0;
        int avatarBackground = 0;
        int dividerColor = 0;
        Drawable thirdIconBackground = null;
        // Bits 1, 2 and 8: a flagA change also enters here, because the button colors below depend
        // on both flagA and flagC.
        if ((flags & 11L) != 0L) {
            // Only bits 2 and 8 recompute the flagC colors; a flagA-only change skips them.
            if ((flags & 10L) != 0L) {
                flags |= flagC ? 2181179936L : 1090589968L;
            }
            // Outside high contrast this sets 0x40 and 0x40000, which open the flagA-based button
            // color block below. In high contrast it sets 0x80 and 0x80000 instead, so that block
            // is skipped.
            if ((flags & 11L) != 0L) {
                if (flagC) {
                    flags |= 0x80080L;
                } else {
                    flags |= 0x40040L;
                }
            }
            if ((flags & 10L) != 0L) {
                // Example: flagC true makes the title, the three icon tints and the divider
                // colorYellow and the avatar background colorBlack. flagC false uses white, with
                // colorAlmostBlack for the third icon tint and colorHBarBackground for the
                // divider.
                titleColor = flagC ? ViewDataBinding.getColorFromResource(titleText, pl.obsalix.czateria.R.color.colorYellow)
                        : ViewDataBinding.getColorFromResource(titleText, pl.obsalix.czateria.R.color.colorWhite);
                secondIconTint = flagC ? ViewDataBinding.getColorFromResource(secondIcon, pl.obsalix.czateria.R.color.colorYellow)
                        : ViewDataBinding.getColorFromResource(secondIcon, pl.obsalix.czateria.R.color.colorWhite);
                thirdIconTint = flagC ? ViewDataBinding.getColorFromResource(thirdIcon, pl.obsalix.czateria.R.color.colorYellow)
                        : ViewDataBinding.getColorFromResource(thirdIcon, pl.obsalix.czateria.R.color.colorAlmostBlack);
                // The circle behind the third icon flips too: black with a stroke in high
                // contrast, white with a stroke otherwise.
                thirdIconBackground = flagC
                        ? DrawableUtils.getDrawable(thirdIcon.getContext(),
                        pl.obsalix.czateria.R.drawable.black_circle_with_stroke_background)
                        : DrawableUtils.getDrawable(thirdIcon.getContext(),
                        pl.obsalix.czateria.R.drawable.white_circle_with_stroke_background);
                firstIconTint = flagC ? ViewDataBinding.getColorFromResource(firstIcon, pl.obsalix.czateria.R.color.colorYellow)
                        : ViewDataBinding.getColorFromResource(firstIcon, pl.obsalix.czateria.R.color.colorWhite);
                avatarBackground = flagC ? ViewDataBinding.getColorFromResource(avatarView, pl.obsalix.czateria.R.color.colorBlack)
                        : ViewDataBinding.getColorFromResource(avatarView, pl.obsalix.czateria.R.color.colorWhite);
                dividerColor = flagC ? ViewDataBinding.getColorFromResource(divider, pl.obsalix.czateria.R.color.colorYellow)
                        : ViewDataBinding.getColorFromResource(divider, pl.obsalix.czateria.R.color.colorHBarBackground);
            }
        }

        int iconVisibility;
        // Only bits 4 (flagB) and 8: the first and second icons are VISIBLE when flagB is true and
        // GONE otherwise.
        if ((flags & 0xcL) != 0L) {
            flags |= flagB ? 2097152L : 1048576L;
            iconVisibility = flagB ? 0 : 8;
        } else {
            iconVisibility = 0;
        }

        int buttonBackground;
        int buttonTextColor;
        // Example outside high contrast: flagA true gives a colorWhite background with colorBlack
        // text; flagA false gives colorButtonSendBackground with colorWhite text.
        if ((flags & 0x40040L) != 0L) {
            if ((flags & 0x40L) != 0L) {
                if (flagA) {
                    flags |= 0x8000L;
                } else {
                    flags |= 0x4000L;
                }
            }
            if ((flags & 9L) != 0L) {
                if (flagA) {
                    flags |= 0x28800000L;
                } else {
                    flags |= 0x14400000L;
                }
            }
            if ((flags & 0x40000L) != 0L) {
                if (flagA) {
                    flags |= 0x200000000L;
                } else {
                    flags |= 0x100000000L;
                }
            }
            if ((flags & 0x40L) != 0L) {
                buttonBackground = ViewDataBinding.getColorFromResource(actionButton,
                        flagA ? pl.obsalix.czateria.R.color.colorWhite
                                : pl.obsalix.czateria.R.color.colorButtonSendBackground);
            } else {
                buttonBackground = 0;
            }
            if ((flags & 0x40000L) != 0L) {
                buttonTextColor = ViewDataBinding.getColorFromResource(actionButton,
                        flagA ? pl.obsalix.czateria.R.color.colorBlack : pl.obsalix.czateria.R.color.colorWhite);
            } else {
                buttonTextColor = 0;
            }
        } else {
            // Reached in high contrast or when no button bit is dirty; in the first case the
            // yellow background below replaces this zero.
            buttonBackground = 0;
            buttonTextColor = 0;
        }

        // Bits 1, 2 and 8 decide whether the action button is repainted; bit 4 (flagB) alone
        // leaves it untouched.
        long buttonFlags = flags & 0xbL;
        int actionTextColor;
        // Example: flagC true with flagA false still gives a yellow button with colorBlack text,
        // since high contrast overrides both flagA colors.
        if (buttonFlags != 0L) {
            if (flagC) {
                buttonBackground = ViewDataBinding.getColorFromResource(actionButton, pl.obsalix.czateria.R.color.colorYellow);
            }
            // The chosen background color is applied as a tint list rather than as a background
            // drawable.
            buttonTint = buttonBackground;
            actionTextColor = flagC ? ViewDataBinding.getColorFromResource(actionButton, pl.obsalix.czateria.R.color.colorBlack)
                    : buttonTextColor;
        } else {
            actionTextColor = 0;
        }

        // Each view write below sits behind the same bits that computed its value, so a flagB-only
        // change writes only the two icon visibilities.
        if ((flags & 10L) != 0L) {
            avatarView.setBackground(new ColorDrawable(avatarBackground));
            com.facebook.imagepipeline.nativecode.a_2.i(divider, dividerColor);
            titleText.setTextColor(titleColor);
            thirdIcon.setBackground(thirdIconBackground);
            // Image tint lists need API 21; below that the icons keep their drawable colors while
            // backgrounds and text colors still change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                firstIcon.setImageTintList(ColorStateList.valueOf(firstIconTint));
                secondIcon.setImageTintList(ColorStateList.valueOf(secondIconTint));
                thirdIcon.setImageTintList(ColorStateList.valueOf(thirdIconTint));
            }
        }
        if ((flags & 0xcL) != 0L) {
            firstIcon.setVisibility(iconVisibility);
            secondIcon.setVisibility(iconVisibility);
        }
        if ((flags & 9L) != 0L) {
            titleText.setVisibility(titleVisibility);
            BindingAdapters.setText(actionButton, buttonText);
            thirdIcon.setVisibility(thirdIconVisibility);
        }
        if (buttonFlags != 0L) {
            // Below API 21 only the button's text color changes.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                actionButton.setBackgroundTintList(ColorStateList.valueOf(buttonTint));
            }
            actionButton.setTextColor(actionTextColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * The field is written before the lock is taken, so the next executeBindings reads the new
     * value. notifyChange informs the binding's observers and requestRebind schedules the pass.
     */
    @Override
    public final void setCanSave(boolean value) {
        flagB = value;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Bit 2 triggers both the color group and the button repaint.
     */
    @Override
    public final void setHighContrast(boolean value) {
        flagC = value;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Bit 1 triggers the visibility and text group and, through the flags & 11 test, the button
     * repaint.
     */
    @Override
    public final void setRegistered(boolean value) {
        flagA = value;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

}
