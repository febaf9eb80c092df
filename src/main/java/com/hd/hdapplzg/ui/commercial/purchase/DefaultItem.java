/*
 * Concrete BaseItem that adds nothing; both constructors only forward to BaseItem's.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

public class DefaultItem extends BaseItem {
    public DefaultItem() {
    }

    public DefaultItem(String name, String code) {
        super(name, code);
    }
}
