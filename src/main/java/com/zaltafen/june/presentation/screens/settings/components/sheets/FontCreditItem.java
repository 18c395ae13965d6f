/*
 * Immutable credit entry that pairs a Fonts value with a designer and a link. The licence is not
 * stored; it is fixed and appears only as a constant in hashCode and toString.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets;


import com.zaltafen.june.core.domain.model.enums.Fonts;

public final class FontCreditItem {
    public final String designer;
    public final Fonts font;
    public final String url;

    /**
     * designer and url must not be null, because equals and hashCode call methods on them; equals
     * compares font by reference.
     */
    public FontCreditItem(Fonts font, String designer, String url) {
        super();
        this.font = font;
        this.designer = designer;
        this.url = url;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FontCreditItem)) {
            return false;
        }
        FontCreditItem fontCreditItem = (FontCreditItem)object;
        if (this.font != fontCreditItem.font) {
            return false;
        }
        if (!this.designer.equals(fontCreditItem.designer)) {
            return false;
        }
        return this.url.equals(fontCreditItem.url);
    }

    /**
     * Folds font, designer, the licence term and url in that order, multiplying the running value
     * by 31 before each addition.
     */
    @Override
    public int hashCode() {
        // 1907489296 is the constant term contributed by the fixed licence
        return this.url.hashCode() + ((this.designer.hashCode() + this.font.hashCode() * 31) * 31 + 1907489296) * 31;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("FontCreditItem(font=");
        stringBuilder.append(this.font);
        stringBuilder.append(", designer=");
        stringBuilder.append(this.designer);
        // The licence text is written literally, so every instance reports the same licence
        // whatever its font.
        stringBuilder.append(", license=SIL Open Font License 1.1, url=");
        stringBuilder.append(this.url);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
