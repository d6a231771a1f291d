/*
 * Single-method callback interface through which a BoardData value is handed to a listener.
 */
package app.board;

import pl.obsalix.rodo.dynamic.BoardData;

public interface BoardCallback {
    void onBoardData(BoardData boardData);
}
