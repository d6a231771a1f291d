package pages;

import pagetypes.PageKind;

/**
 * Asks for a page of the app to be opened (posted by OpenPageClickListener).
 */
public final class OpenPageEvent {
    public final PageKind page;

    public OpenPageEvent(PageKind page) {
        this.page = page;
    }
}
