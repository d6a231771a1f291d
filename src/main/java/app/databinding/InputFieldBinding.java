/*
 * Binds a text-entry section made of a label, an input field, a caption for a room message, a
 * divider and two buttons. Their styling depends on the selected flag and on state read from the
 * ChatChannel in the inherited room field. Setters set bits in dirtyFlags (1 for room, 2 for
 * selected, 4 for a full refresh) and request a rebind. executeBindings then recomputes only what
 * those bits affect: the caption from the room, the colours and cursor from the selection, and the
 * input background from both. The binding is also its own ClickHandler, and its callback clears
 * the room's REASON error.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.imagepipeline.nativecode.a_2;

import adapters.BindingAdapters;
import callback.ClickListener;
import dialog.ChatChannel;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.view.NoPasteEditText;
import util.DrawableUtils;

public final class InputFieldBinding extends BaseEditTextBinding implements ClickListener.ClickHandler  {
    public long dirtyFlags;
    public  final TextView captionView;
    public  final View divider;

    /**
     * Created in the constructor with this binding as handler and 1 as the second argument. It is
     * attached to messageInput only when the full-refresh bit is processed.
     */
    public  final ClickListener clickHandler;

    public InputFieldBinding(DataBindingComponent binding, View root) {
        // Seven slots: 0 is the root LinearLayout, 1 the caption, 2 the label, 3 the input and 4
        // the divider. Slot 6 is passed as firstButton and slot 5 as secondButton.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 7, null, null));
    }

    private InputFieldBinding(DataBindingComponent binding, View root, Object[] objects) {
        super(binding, root, (Button) objects[6],
                (Button) objects[5], (TextView) objects[2],
                (NoPasteEditText) objects[3]);
        this.dirtyFlags = -1L;
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.labelView
            .setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        this.captionView = (TextView) objects[1];
        this.captionView.setTag(null);
        this.divider = (View) objects[4];
        this.divider.setTag(null);
        this.messageInput.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so that it already exists when the first executeBindings
        // attaches it.
        this.clickHandler = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int position) {
        ChatChannel room = super.room;
        if(room != null)  {
            room.clearError(ChatChannel.FormFieldType.REASON);
        }

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this)  {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChatChannel room  = super.room;
        boolean selected  = super.selected;
        boolean errorFlag  = false;
        boolean editTextColor  = false;
        int firstButtonColor  = 0;
        int labelViewColor  = 0;
        int dialogButtonColor  = 0;
        String captionViewText  = null;
        int captionViewVisibility  = 0;
        int messageInputTextColorStateListDefault  = 0;
        int dividerBackgroundColor  = 0;
        Drawable cursorDrawable  = null;
        Drawable backgroundDrawable  = null;
        // Mask 5 is the room bit or a full refresh. A null room leaves the caption text null and
        // errorFlag false, which hides the caption.
        if((dirtyFlags & 5L)  != 0L)  {
            if(room != null)  {
                captionViewText = room.message;
                errorFlag = room.hasMessage();
            }

            if((dirtyFlags & 5L)  != 0L)  {
                if(errorFlag)  {
                    dirtyFlags |= 256L;
                }
                else  {
                    dirtyFlags |= 128L;
                }
            }

            if(errorFlag)  {
                // 0 is View.VISIBLE and 8 is View.GONE, so the caption shows only while
                // room.hasMessage() is true.
                captionViewVisibility = 0;
            }
            else  {
                captionViewVisibility = 8;
            }
        }
        else  {
            captionViewVisibility = 0;
        }

        if((dirtyFlags & 7L)  != 0L)  {
            if((dirtyFlags & 6L)  != 0L)  {
                if(selected)  {
                    dirtyFlags |= 1380432L;
                }
                else  {
                    dirtyFlags |= 690216L;
                }
            }

            if((dirtyFlags & 7L)  != 0L)  {
                // Bit 512 is set only when something changed and the field is not selected. It
                // gates the error-aware background below, and bit 1024 marks the selected case.
                if(selected)  {
                    dirtyFlags |= 1024L;
                }
                else  {
                    dirtyFlags |= 512L;
                }
            }

            // All colours and the cursor switch together under mask 6. When selected, everything
            // is yellow with the contrast cursor. Otherwise the buttons are white, the label
            // colorDialogDesc, the input colorLoginText and the divider colorHBarBackground, with
            // the default cursor.
            if((dirtyFlags & 6L)  != 0L)  {
                if(selected)  {
                    firstButtonColor = getColorFromResource(this.firstButton, R.color.colorYellow);
                }
                else  {
                    firstButtonColor = getColorFromResource(this.firstButton, R.color.colorWhite);
                }

                if(selected)  {
                    labelViewColor = getColorFromResource(this.labelView, R.color.colorYellow);
                }
                else  {
                    labelViewColor = getColorFromResource(this.labelView, R.color.colorDialogDesc);
                }

                if(selected)  {
                    dialogButtonColor = getColorFromResource(this.secondButton, R.color.colorYellow);
                }
                else  {
                    dialogButtonColor = getColorFromResource(this.secondButton, R.color.colorWhite);
                }

                if(selected)  {
                    messageInputTextColorStateListDefault = getColorFromResource(this.messageInput, R.color.colorYellow);
                }
                else  {
                    messageInputTextColorStateListDefault = getColorFromResource(this.messageInput, R.color.colorLoginText);
                }

                if(selected)  {
                    dividerBackgroundColor = getColorFromResource(this.divider, R.color.colorYellow);
                }
                else  {
                    dividerBackgroundColor = getColorFromResource(this.divider, R.color.colorHBarBackground);
                }

                if(selected)  {
                    cursorDrawable = DrawableUtils.getDrawable(this.messageInput.getContext(), R.drawable.edittext_cursor_contrast);
                }
                else  {
                    cursorDrawable = DrawableUtils.getDrawable(this.messageInput.getContext(), R.drawable.edittext_cursor);
                }
            }
        }

        // For example, with selected false, setRoom leaves the flags at 1. Since 1 & 7 is nonzero,
        // bit 512 is set, and room.hasError(REASON) chooses the error or the normal multiline
        // background. With selected true, bit 512 is never set and this block is skipped.
        if((dirtyFlags & 512L)  != 0L)  {
            if(room != null)  {
                editTextColor = room.hasError(ChatChannel.FormFieldType.REASON);
            }

            if((dirtyFlags & 512L)  != 0L)  {
                if(editTextColor)  {
                    dirtyFlags |= 16384L;
                }
                else  {
                    dirtyFlags |= 8192L;
                }
            }

            if(editTextColor)  {
                backgroundDrawable = DrawableUtils.getDrawable(this.messageInput.getContext(), R.drawable.edittext_multiline_error_background);
            }
            else  {
                backgroundDrawable = DrawableUtils.getDrawable(this.messageInput.getContext(), R.drawable.edittext_multiline_background);
            }
        }

        if((dirtyFlags & 7L)  != 0L)  {
            // Selection takes priority over the error state. A selected field shows the contrast
            // background, which replaces whatever was chosen above.
            if(selected)  {
                backgroundDrawable = DrawableUtils.getDrawable(this.messageInput.getContext(), R.drawable.edittext_multiline_background_contrast);
            }
        }
        else  {
            backgroundDrawable = null;
        }

        if((dirtyFlags & 6L)  != 0L)  {
            this.firstButton.setTextColor(firstButtonColor);
            this.labelView.setTextColor(labelViewColor);
            this.labelView.setLinkTextColor(labelViewColor);
            a_2.i(this.divider, dividerBackgroundColor);
            this.messageInput.setTextColor(messageInputTextColorStateListDefault);
            this.messageInput.setHintTextColor(messageInputTextColorStateListDefault);
            // setBackgroundTintList needs API 21, so the second button's tint changes only on
            // those versions.
            if(getBuildSdkInt() >= 21)  {
                this.secondButton
                    .setBackgroundTintList(ColorStateList.valueOf(dialogButtonColor));
            }

            // setTextCursorDrawable exists only from API 29. Earlier versions keep their current
            // cursor while the other colours still change.
            if(getBuildSdkInt()  >= 29)  {
                this.messageInput
                    .setTextCursorDrawable(cursorDrawable);
            }
        }

        if((dirtyFlags & 5L)  != 0L)  {
            BindingAdapters.setText(this.captionView, captionViewText);
            this.captionView.setVisibility(captionViewVisibility);
        }

        // The background is applied on any dirty bit, because it depends on both the room and the
        // selection.
        if((dirtyFlags & 7L)  != 0L)  {
            this.messageInput
                .setBackground(backgroundDrawable);
        }

        // The listener is attached only on a full refresh (bit 4), such as the one the constructor
        // triggers, not on every room or selection change.
        if((dirtyFlags & 4L)  != 0L)  {
            BindingAdapters.setAfterTextChanged(this.messageInput, this.clickHandler);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this)  {
            boolean pending = false;
            if(this.dirtyFlags  != 0L)  {
                pending = true;
            }

            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this)  {
            // Bit 4 alone satisfies masks 4, 5, 6 and 7, so one full refresh rebuilds every view.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this)  {
            this.dirtyFlags |= 2L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setRoom(ChatChannel room) {
        // The room is stored before bit 1 is set, so the caption and background read the new
        // channel on the next pass.
        this.room = room;
        synchronized(this)  {
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }
}
