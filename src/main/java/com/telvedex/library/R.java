package com.telvedex.library;

public final class R {
  private R() {}

  public static final class attr {
    public static final int backIcon          = 0x7f030033;
    public static final int cancelText        = 0x7f03004f;
    public static final int cancelTextColor   = 0x7f030050;
    public static final int cancelTextSize    = 0x7f030051;
    public static final int clearIcon         = 0x7f030056;
    public static final int maxSearchLength   = 0x7f0300d2;

    public static final int searchHint        = 0x7f0300f5;
    public static final int searchHintColor   = 0x7f0300f6;
    public static final int searchIcon        = 0x7f0300f8;
    public static final int searchText        = 0x7f0300f9;
    public static final int searchTextColor   = 0x7f0300fa;
    public static final int searchTextSize    = 0x7f0300fb;
    public static final int searchViewHeight  = 0x7f0300fc;
    public static final int showBackButton    = 0x7f030102;
    public static final int showCancelButton  = 0x7f030103;
    public static final int showClearButton   = 0x7f030104;
    public static final int showSearchIcon    = 0x7f030106;

    private attr() {}
  }

  public static final class color {
    public static final int btn_cancel_text       = 0x7f050027;
    public static final int default_background    = 0x7f050061;
    public static final int edit_background       = 0x7f050068;
    public static final int edit_hint_text        = 0x7f050069;
    public static final int edit_stroke           = 0x7f05006a;
    public static final int edit_text             = 0x7f05006b;
    public static final int transparent           = 0x7f0500a9;

    private color() {}
  }

  public static final class dimen {
    public static final int btn_back_margin_right     = 0x7f06005e;
    public static final int btn_cancel_text_size      = 0x7f06005f;
    public static final int btn_clear_margin_left     = 0x7f060060;
    public static final int edit_corner_radius        = 0x7f060068;
    public static final int edit_padding_left         = 0x7f060069;
    public static final int edit_stroke_width         = 0x7f06006a;
    public static final int edit_text_size            = 0x7f06006b;
    public static final int search_view_height        = 0x7f0600ae;
    public static final int search_view_padding_bottom = 0x7f0600af;
    public static final int search_view_padding_right = 0x7f0600b0;
    public static final int search_view_padding_top   = 0x7f0600b1;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ic_back           = 0x7f070085;
    public static final int ic_clear          = 0x7f070086;
    public static final int ic_search_gray    = 0x7f07008b;
    public static final int search_view_background = 0x7f07010c;

    private drawable() {}
  }

  public static final class id {
    public static final int btn_back              = 0x7f080039;
    public static final int btn_clear             = 0x7f080041;
    public static final int edit_search           = 0x7f08007c;
    public static final int layout_search_view    = 0x7f0800ba;
    public static final int text_view_cancel      = 0x7f0801c2;

    private id() {}
  }

  public static final class layout {
    public static final int layout_fairy_search_view = 0x7f0a0068;

    private layout() {}
  }

  public static final class string {
    public static final int app_name             = 0x7f0c001f;
    public static final int btn_cancel_text      = 0x7f0c0024;
    public static final int edit_hint            = 0x7f0c0032;

    private string() {}
  }

  public static final class styleable {
    public static final int[] FairySearchView     = {
            0x7f030033, 0x7f03004f, 0x7f030050, 0x7f030051, 0x7f030056,
            0x7f0300d2, 0x7f0300f5, 0x7f0300f6, 0x7f0300f8, 0x7f0300f9,
            0x7f0300fa, 0x7f0300fb, 0x7f0300fc, 0x7f030102, 0x7f030103,
            0x7f030104, 0x7f030106};
    public static final int FairySearchView_backIcon        = 0;
    public static final int FairySearchView_cancelText      = 1;
    public static final int FairySearchView_cancelTextColor = 2;
    public static final int FairySearchView_cancelTextSize  = 3;
    public static final int FairySearchView_clearIcon       = 4;
    public static final int FairySearchView_maxSearchLength = 5;
    public static final int FairySearchView_searchHint       = 6;
    public static final int FairySearchView_searchHintColor  = 7;
    public static final int FairySearchView_searchIcon       = 8;
    public static final int FairySearchView_searchText       = 9;
    public static final int FairySearchView_searchTextColor  = 10;
    public static final int FairySearchView_searchTextSize  = 11;
    public static final int FairySearchView_searchViewHeight = 12;
    public static final int FairySearchView_showBackButton   = 13;
    public static final int FairySearchView_showCancelButton = 14;
    public static final int FairySearchView_showClearButton  = 15;
    public static final int FairySearchView_showSearchIcon   = 16;

    private styleable() {}
  }
}
