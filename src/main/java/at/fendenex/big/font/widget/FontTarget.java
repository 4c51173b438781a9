package at.fendenex.big.font.widget;

/**
 * Enum that holds the identifiers for click events.
 */
enum FontTarget {

    /**
     * Enum values are Serializable, so they can travel as the "view_key" intent extra.
     */
    BT_BIGGER,
    BT_DEFAULT,
    BT_SMALLER,
    TV_BIG,
    TV_STD,
    TV_SMALL
}
