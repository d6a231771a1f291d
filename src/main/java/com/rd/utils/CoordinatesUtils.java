/*
 * Maps indicator item positions to pixel coordinates and back, and turns pager scroll callbacks
 * into a position/progress pair. Coordinates follow the indicator's orientation: the main axis
 * places items one after another through getItemStartCoordinate, and the cross axis uses the
 * single value from getItemSize. Both add the left or top padding. getTouchedPosition walks slots
 * along the main axis to find the item under a touch. calculateProgress may update the indicator's
 * selectedPosition as a side effect.
 */
package com.rd.utils;

import android.util.Pair;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public class CoordinatesUtils {

    /**
     * Returns the main-axis coordinate of the item: x for horizontal indicators and y otherwise. A
     * null indicator gives 0.
     */
    public static int getCoordinate(Indicator indicator, int position) {
        if (indicator == null) {
            return 0;
        }

        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            return getXCoordinate(indicator, position);

        } else {
            return getYCoordinate(indicator, position);
        }
    }

    public static int getXCoordinate(Indicator indicator, int position) {
        if (indicator == null) {
            return 0;
        }

        int coordinate;
        int xCoordinate;

        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            coordinate = getItemStartCoordinate(indicator, position);
        } else {
            coordinate = getItemSize(indicator);
        }

        // For horizontal indicators x is the item centre plus left padding; for vertical ones x is
        // the shared cross-axis value plus left padding.
        xCoordinate = coordinate + indicator.paddingLeft;

        return xCoordinate;
    }

    public static int getYCoordinate(Indicator indicator, int position) {
        if (indicator == null) {
            return 0;
        }

        int coordinate;
        int yCoordinate;

        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            coordinate = getItemSize(indicator);
        } else {
            coordinate = getItemStartCoordinate(indicator, position);
        }

        yCoordinate = coordinate + indicator.paddingTop;

        return yCoordinate;
    }

    public static int getTouchedPosition(Indicator indicator, float coordinateX, float coordinateY) {
        if (indicator == null) {
            return -1;
        }

        // for vertical indicators the main axis is y
        if (indicator.getOrientation() != Orientation.HORIZONTAL) {
            float t = coordinateY;
            coordinateY = coordinateX;
            coordinateX = t;
        }

        int count = indicator.count;
        int radius = indicator.radius;
        int stroke = indicator.stroke;
        int padding = indicator.padding;
        // This is the cross-axis extent the touch must fall within: view height for horizontal
        // indicators and width for vertical ones.
        int height = indicator.getOrientation() == Orientation.HORIZONTAL ? indicator.height : indicator.width;

        int position = 0;
        int coordinate = 0;

        // With radius 6, stroke 2 and padding 8, slot 0 is 12 + 1 + 4 = 17 wide and covers 0..17,
        // and slot 1 is 21 wide and covers 17..38. A shared boundary such as 17 matches the
        // earlier slot because that slot is tested first.
        while (position < count) {
            int padding1;

            if (position > 0) {
                padding1 = padding;
            } else {
                // The first slot gets only half the padding.
                padding1 = padding / 2;
            }

            int halfStroke = stroke / 2;
            int size = radius * 2 + halfStroke + padding1;
            int coordinate1 = coordinate + size;

            boolean xCorrespond = coordinateX >= coordinate && coordinateX <= (coordinate + size);
            boolean yCorrespond = coordinateY >= 0 && coordinateY <= height;

            if (xCorrespond && yCorrespond) {
                return position;
            }

            coordinate = coordinate1;
            position++;
        }

        // Returns -1 when the touch lies past the last slot or outside the cross-axis range.
        return -1;
    }

    /**
     * Returns the centre of the item on the main axis. Each item adds radius + stroke/2 before its
     * centre and the same plus padding after it. With radius 6, stroke 2 and padding 8, position 0
     * gives 7 and position 1 gives 7 + 15 + 7 = 29.
     */
    private static int getItemStartCoordinate(Indicator indicator, int position) {
        int count = indicator.count;
        int radius = indicator.radius;
        int stroke = indicator.stroke;
        int padding = indicator.padding;

        int length = 0;
        int currentPosition = 0;

        while (currentPosition < count) {
            int halfStroke = stroke / 2;
            int coordinate = radius + halfStroke;

            length += coordinate;
            if (position == currentPosition) {
                return length;
            }

            length += radius + halfStroke + padding;
            currentPosition++;
        }

        // This is reached only when position is outside 0..count-1. The result is then the total
        // run of all items and paddings, extended by 2 × radius for the DROP animation.
        if (indicator.getAnimationType() == AnimationType.DROP) {
            length += radius * 2;
        }

        return length;
    }

    /**
     * Returns the cross-axis coordinate shared by all items: radius, or 3 × radius for DROP.
     */
    private static int getItemSize(Indicator indicator) {
        int radius = indicator.radius;

        if (indicator.getAnimationType() == AnimationType.DROP) {
            return radius * 3;
        }

        return radius;
    }

    /**
     * Converts a scroll callback into the item to animate and a progress in 0..1. For the right
     * side the position is mirrored first (count 5, position 1 becomes 3), and then it is clamped
     * to 0..count-1.
     */
    public static Pair<Integer, Float> calculateProgress(
            Indicator indicator,
            int position,
            float positionOffset,
            boolean isRightSide) {

        int selectedPosition = indicator.selectedPosition;
        int count = indicator.count;

        if (isRightSide) {
            position = (count - 1) - position;
        }

        if (position < 0) {
            position = 0;
        } else if (position > (count - 1)) {
            position = count - 1;
        }

        // If the scroll has moved away from the stored selection, the selection jumps to position
        // and is written back to the indicator.
        boolean selectingPrev = position > selectedPosition;
        boolean selectingNext = position + 1 < selectedPosition;

        if (isRightSide) {
            selectingNext = position - 1 < selectedPosition;
        }

        boolean selectingNear = selectingPrev || selectingNext;

        if (selectingNear) {
            selectedPosition = position;
            indicator.selectedPosition = selectedPosition;
        }

        // Example with selected 2 and offset 0.3, not the right side. Position 2 keeps its offset
        // and returns (3, 0.3). Position 1 returns (1, 0.7) because its offset is inverted.
        boolean staticPosition = selectedPosition == position;
        boolean fixedSide = staticPosition && positionOffset != 0;

        if (fixedSide) {
            position = isRightSide ? position - 1 : position + 1;
        } else {
            positionOffset = 1 - positionOffset;
        }

        // The clamp keeps the progress in 0..1 whatever offset the caller passed.
        if (positionOffset > 1) {
            positionOffset = 1;
        } else if (positionOffset < 0) {
            positionOffset = 0;
        }

        return new Pair<>(position, positionOffset);
    }
}
