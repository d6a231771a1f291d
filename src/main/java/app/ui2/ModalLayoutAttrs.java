/*
 * Attribute id array, with index constants that give each attribute's position in that array.
 */
package app.ui2;

public final class ModalLayoutAttrs {
   public static final int[] ModalLayout = new int[] {2130904012, 2130904018};
   public static final int ModalLayout_maxHeightPct = 0;
   public static final int ModalLayout_maxWidthPct = 1;
}
