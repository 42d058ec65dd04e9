package not;

import ir.daldara.taghvimm.R;

/**
 * 背景及颜色组件
 */
public class Background
{
    /**
     * The four arrays share one index order of blue, green, white, yellow, red, so a single color
     * index picks the matching drawable in each array.
     */
    public static final int[] widget_bg_small =
    {
        R.drawable.widget_small_blue, R.drawable.widget_small_green, 
        R.drawable.widget_small_white, R.drawable.widget_small_yellow,  
        R.drawable.widget_small_red
    };
    public static final int[] item_bg =
    {
        R.drawable.item_bg_blue, R.drawable.item_bg_green,
        R.drawable.item_bg_white, R.drawable.item_bg_yellow,  
        R.drawable.item_bg_red
    };
    public static final int[] editor_title_bg =
    {
        R.drawable.editor_title_blue, R.drawable.editor_title_green,  
        R.drawable.editor_title_white, R.drawable.editor_title_yellow,  
        R.drawable.editor_title_red
    };
    public static final int[] editor_edit_bg =
    {
        R.drawable.editor_edit_blue, R.drawable.editor_edit_green,  
        R.drawable.editor_edit_white, R.drawable.editor_edit_yellow,  
        R.drawable.editor_edit_red
    };
}
