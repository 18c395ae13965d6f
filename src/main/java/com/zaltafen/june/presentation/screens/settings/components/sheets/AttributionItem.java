/*
 * Immutable attribution entry made of a name, a link and a credit text, with equality and hashing
 * over all three strings.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets;


public final class AttributionItem {
    public final String credit;
    public final String name;
    public final String url;

    /**
     * Arguments run name, url, credit, which differs from the field order; none may be null,
     * because equals and hashCode call methods on each.
     */
    public AttributionItem(String name, String url, String credit) {
        this.name = name;
        this.url = url;
        this.credit = credit;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AttributionItem)) {
            return false;
        }
        AttributionItem attributionItem = (AttributionItem)object;
        if (!this.name.equals(attributionItem.name)) {
            return false;
        }
        if (!this.url.equals(attributionItem.url)) {
            return false;
        }
        return this.credit.equals(attributionItem.credit);
    }

    @Override
    public int hashCode() {
        // Folds name, url and then credit with multiplier 31, the same order in which equals
        // checks them.
        return this.credit.hashCode() + (this.name.hashCode() * 31 + this.url.hashCode()) * 31;
    }

    @Override
    public String toString() {
        return "AttributionItem(name=" + this.name + ", url=" + this.url + ", credit=" + this.credit + ")";
    }
}
