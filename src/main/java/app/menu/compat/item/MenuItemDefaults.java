/*
 * Static helpers that set a content description or tooltip on a SupportMenuItem by forwarding to
 * its own setter and returning that setter's result.
 */
package app.menu.compat.item;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemDefaults {
    public static MenuItem setContentDescription(SupportMenuItem menuItem, CharSequence charSequence) {
        return menuItem.setContentDescription_2(charSequence);
    }

    public static MenuItem setTooltipText(SupportMenuItem menuItem, CharSequence charSequence) {
        return menuItem.setTooltipText_2(charSequence);
    }
}
