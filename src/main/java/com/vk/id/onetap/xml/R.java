package com.vk.id.onetap.xml;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int vkid_autoHideOnSuccess = 2130904359;
    public static final int vkid_bottomSheetCornerRadius = 2130904360;
    public static final int vkid_bottomSheetScenario = 2130904361;
    public static final int vkid_bottomSheetServiceName = 2130904362;
    public static final int vkid_bottomSheetStyle = 2130904363;
    public static final int vkid_buttonsCornerRadius = 2130904364;
    public static final int vkid_buttonsElevation = 2130904365;
    public static final int vkid_buttonsSize = 2130904366;
    public static final int vkid_onetapFastAuthEnabled = 2130904367;
    public static final int vkid_onetapOAuths = 2130904368;
    public static final int vkid_onetapScenario = 2130904369;
    public static final int vkid_onetapScopes = 2130904370;
    public static final int vkid_onetapShowSignInToAnotherAccount = 2130904371;
    public static final int vkid_onetapStyle = 2130904372;
  }

  public static final class id {
    private id() {}

    public static final int Application = 2131230721;
    public static final int Calculate = 2131230725;
    public static final int EnterService = 2131230726;
    public static final int EnterToAccount = 2131230727;
    public static final int Get = 2131230729;
    public static final int Open = 2131230732;
    public static final int Order = 2131230733;
    public static final int OrderInService = 2131230734;
    public static final int Participate = 2131230735;
    public static final int PlaceOrder = 2131230736;
    public static final int RegistrationForTheEvent = 2131230737;
    public static final int SendRequest = 2131230743;
    public static final int SignIn = 2131230744;
    public static final int SignUp = 2131230745;
    public static final int dark = 2131230888;
    public static final int icon = 2131230973;
    public static final int large48 = 2131230994;
    public static final int large50 = 2131230995;
    public static final int large52 = 2131230996;
    public static final int large54 = 2131230997;
    public static final int large56 = 2131230998;
    public static final int light = 2131231003;
    public static final int medium40 = 2131231038;
    public static final int medium42 = 2131231039;
    public static final int medium44 = 2131231040;
    public static final int medium46 = 2131231041;
    public static final int small32 = 2131231184;
    public static final int small34 = 2131231185;
    public static final int small36 = 2131231186;
    public static final int small38 = 2131231187;
    public static final int standard = 2131231206;
    public static final int system = 2131231219;
    public static final int transparentDark = 2131231269;
    public static final int transparentLight = 2131231270;
    public static final int transparentSystem = 2131231271;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] vkid_OneTap = {
      2130904359,
      2130904360,
      2130904361,
      2130904362,
      2130904363,
      2130904364,
      2130904365,
      2130904366,
      2130904367,
      2130904368,
      2130904369,
      2130904370,
      2130904371,
      2130904372
    };

    public static final int vkid_OneTap_vkid_autoHideOnSuccess = 0;
    public static final int vkid_OneTap_vkid_bottomSheetCornerRadius = 1;
    public static final int vkid_OneTap_vkid_bottomSheetScenario = 2;
    public static final int vkid_OneTap_vkid_bottomSheetServiceName = 3;
    public static final int vkid_OneTap_vkid_bottomSheetStyle = 4;
    public static final int vkid_OneTap_vkid_buttonsCornerRadius = 5;
    public static final int vkid_OneTap_vkid_buttonsElevation = 6;
    public static final int vkid_OneTap_vkid_buttonsSize = 7;
    public static final int vkid_OneTap_vkid_onetapFastAuthEnabled = 8;
    public static final int vkid_OneTap_vkid_onetapOAuths = 9;
    public static final int vkid_OneTap_vkid_onetapScenario = 10;
    public static final int vkid_OneTap_vkid_onetapScopes = 11;
    public static final int vkid_OneTap_vkid_onetapShowSignInToAnotherAccount = 12;
    public static final int vkid_OneTap_vkid_onetapStyle = 13;
  }
}
