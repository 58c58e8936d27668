package com.brilalin.bizplay.collabo.adapter.item;

/** Project list categories: kind "1" are the fixed ones the app defines, other kinds the user's own. */
public class CategoryItem {

    /** Whether the category is one of the app's fixed categories rather than one the user made. */
    public static boolean isFixedCategory(String categoryKind, String categoryNo) {
        return "1".equals(categoryKind) && categoryNo != null && !categoryNo.isEmpty();
    }
}
