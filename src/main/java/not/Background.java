/*
 * Holds four parallel tables of drawable ids for five note colours, so one index picks matching
 * backgrounds for the small widget, a list item, the editor header and the editor body.
 */
package not;

import ir.daldara.taghvimm.R;

/**
 * 背景及颜色组件
 */
public class Background
{
    /**
     * Each table has five entries, so a colour index must be 0 to 4; index 4 here is the red
     * widget drawable, while the other tables use pink.
     */
    public static final int[] widget_bg_small =
    {
        R.drawable.widget_small_blue, R.drawable.widget_small_green, 
        R.drawable.widget_small_gray, R.drawable.widget_small_yellow,  
        R.drawable.widget_small_red
    };
    public static final int[] item_bg =
    {
        R.drawable.note_item_bg_blue, R.drawable.note_item_bg_green,
        R.drawable.note_item_bg_gray, R.drawable.note_item_bg_yellow,  
        R.drawable.note_item_bg_pink
    };
    public static final int[] editor_title_bg =
    {
        R.drawable.notes_header_blue, R.drawable.notes_header_green,  
        R.drawable.notes_header_gray, R.drawable.notes_header_yellow,  
        R.drawable.notes_header_pink
    };
    public static final int[] editor_edit_bg =
    {
        R.drawable.notes_bg_blue, R.drawable.notes_bg_green,  
        R.drawable.notes_bg_gray, R.drawable.notes_bg_yellow,  
        R.drawable.notes_bg_pink
    };
}
