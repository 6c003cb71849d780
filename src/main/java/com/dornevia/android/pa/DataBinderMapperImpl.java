/*
 * Maps this module's Android layout resource ids and root-view tag strings to data-binding classes
 * and constructs them. A caller passes an R.layout id, and INTERNAL_LAYOUT_ID_LOOKUP turns it into
 * a dense local id from 1 to 98. getDataBinder then splits that range between two switch methods,
 * and each case checks the root view's tag string before building its binding. getLayoutId runs
 * the other way, from a tag string to an R.layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns numeric binding-variable ids into names through BrIdLookup. Every
 * table is static and is filled once by a static initializer, then only read; collectDependencies
 * separately lists three further mappers.
 */
package com.dornevia.android.pa;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.databinding.AboutBinding;
import com.dornevia.android.pa.databinding.EqualizerViewBinding;
import com.dornevia.android.pa.databinding.IpStepsViewBinding;
import com.dornevia.android.pa.databinding.RightLeftVolumeBinding;
import com.dornevia.android.pa.databinding.ContentListBinding;
import com.dornevia.android.pa.databinding.SslTagBinding;
import com.dornevia.android.pa.databinding.VolumeControlBinding;
import com.dornevia.android.pa.databinding.AddLocationBinding;
import com.dornevia.android.pa.databinding.FaqBinding;
import com.dornevia.android.pa.databinding.SslProgressBinding;
import com.dornevia.android.pa.databinding.ConsentFragmentBindingImpl;
import com.dornevia.android.pa.databinding.TroubleshootingBindingImpl;
import com.dornevia.android.pa.databinding.CardBindingImpl;
import com.dornevia.android.pa.databinding.ListItemBinding;
import com.dornevia.android.pa.databinding.ThemeSelectionBinding;
import com.dornevia.android.pa.databinding.CoursesBinding;
import com.dornevia.android.pa.databinding.LocationPrimerBinding;
import com.dornevia.android.pa.databinding.FirmwareErrorBinding;
import com.dornevia.android.pa.databinding.HomeFragmentBindingImpl;
import com.dornevia.android.pa.databinding.ToolbarBinding2;
import com.dornevia.android.pa.databinding.ArticleBindingImpl;
import com.dornevia.android.pa.databinding.FcgNotificationsBindingImpl;
import com.dornevia.android.pa.databinding.LocationPrimerBindingImpl;
import com.dornevia.android.pa.databinding.SoundMixerFragmentBindingImpl;
import com.dornevia.android.pa.databinding.ProgramIconsBindingImpl;
import com.dornevia.android.pa.databinding.IpStepsActivityBinding;
import com.dornevia.android.pa.databinding.FindMyHaTextBinding;
import com.dornevia.android.pa.databinding.InAppPairingBinding;
import com.dornevia.android.pa.databinding.FindMyHaBinding;
import com.dornevia.android.pa.databinding.ScrollableListBinding;
import com.dornevia.android.pa.databinding.SplashBinding;
import com.dornevia.android.pa.databinding.FixMeBinding2;
import com.dornevia.android.pa.databinding.MoreScreenItemBinding;
import com.dornevia.android.pa.databinding.SoundMenuBindingImpl;
import com.dornevia.android.pa.databinding.FragmentSearchHaBinding;
import com.dornevia.android.pa.databinding.ToolbarTabsBinding;
import com.dornevia.android.pa.databinding.FragmentMyDataBinding2;
import com.dornevia.android.pa.databinding.ViewSwitcherBinding;
import com.dornevia.android.pa.databinding.LottieAnimationBindingImpl;
import com.dornevia.android.pa.databinding.CardViewBindingImpl;
import com.dornevia.android.pa.databinding.ActivitySuccessPairingBindingImpl;
import com.dornevia.android.pa.databinding.FaqAnswerItemBindingImpl;
import com.dornevia.android.pa.databinding.FragmentChangeIconBindingImpl;
import com.dornevia.android.pa.databinding.FragmentFirmwareUpdateInfoBindingImpl;
import com.dornevia.android.pa.databinding.ExploreFcgBindingImpl;
import com.dornevia.android.pa.databinding.SslIntroBindingImpl;
import com.dornevia.android.pa.databinding.LottieAnimationBindingImpl2;
import com.dornevia.android.pa.databinding.CardViewBindingImpl2;
import com.dornevia.android.pa.databinding.ThemeItemBindingImpl;
import com.dornevia.android.pa.databinding.QuestionItemBindingImpl;
import com.dornevia.android.pa.databinding.InAppPairingBindingImpl;
import com.dornevia.android.pa.databinding.FirmwareUpdateInfoBindingImpl;
import com.dornevia.android.pa.databinding.ProgramNameBindingImpl;
import com.dornevia.android.pa.databinding.SslNotAvailableBindingImpl;
import com.dornevia.android.pa.databinding.IpSoundViewBindingImpl;
import com.dornevia.android.pa.databinding.PresetItemBindingImpl;
import com.dornevia.android.pa.databinding.ArticleItemBindingImpl;
import com.dornevia.android.pa.databinding.FcgButtonIconNormalBindingImpl;
import com.dornevia.android.pa.databinding.FragmentConnectionBindingImpl;
import com.dornevia.android.pa.databinding.FragmentFixMeCreatingBindingImpl;
import com.dornevia.android.pa.databinding.ConsentBindingImpl;
import com.dornevia.android.pa.databinding.EnvironmentsBindingImpl;
import com.dornevia.android.pa.databinding.IpSoundBindingImpl;
import com.dornevia.android.pa.databinding.ProgramShieldBindingImpl;
import com.dornevia.android.pa.databinding.MaterialButtonBinding;
import com.dornevia.android.pa.databinding.ConnectionGuideFragmentBinding;
import com.dornevia.android.pa.databinding.FixMeRecommendationsFragmentBinding;
import com.dornevia.android.pa.databinding.InAppPairingFragmentBinding;
import com.dornevia.android.pa.databinding.TermsOfUseBindingImpl;
import com.dornevia.android.pa.databinding.LottieAnimationBindingImpl3;
import com.dornevia.android.pa.databinding.CardViewBindingImpl3;
import com.dornevia.android.pa.databinding.EqualizerBindingImpl;
import com.dornevia.android.pa.databinding.CourseCardBindingImpl;
import com.dornevia.android.pa.databinding.CourseDetailsBindingImpl;
import com.dornevia.android.pa.databinding.FirmwareUpdateBindingImpl;
import com.dornevia.android.pa.databinding.InAppPairingBindingImpl2;
import com.dornevia.android.pa.databinding.TroubleshootBindingImpl;
import com.dornevia.android.pa.databinding.LottieAnimationBindingImpl4;
import com.dornevia.android.pa.databinding.CardItemBindingImpl;
import com.dornevia.android.pa.databinding.NumberPickerGroupBindingImpl;
import com.dornevia.android.pa.databinding.DevOptionsBinding;
import com.dornevia.android.pa.databinding.ConsentBinding2;
import com.dornevia.android.pa.databinding.PlaygroundApiBinding;
import com.dornevia.android.pa.databinding.InAppPairingBinding2;
import com.dornevia.android.pa.databinding.IncludeToolbarBinding;
import com.dornevia.android.pa.databinding.SoundMenuItemBinding2;
import com.dornevia.android.pa.databinding.ComponentListItemBinding2;
import com.dornevia.android.pa.databinding.FeedbackItemBinding2;
import com.dornevia.android.pa.databinding.DirectionalFocusFragmentBindingImpl;
import com.dornevia.android.pa.databinding.HomeFragmentBindingImpl2;
import com.dornevia.android.pa.databinding.ConsentFragmentBindingImpl2;
import com.dornevia.android.pa.databinding.TvVolumeBindingImpl;
import com.dornevia.android.pa.databinding.HomeVolumeBindingImpl;
import com.dornevia.android.pa.databinding.ToolbarBindingImpl;
import com.dornevia.android.pa.databinding.ButtonBarBindingImpl;
import com.dornevia.android.pa.databinding.ConsentActivityBinding;
import com.dornevia.android.pa.databinding.ConstraintRootBinding;
import com.dornevia.android.pa.databinding.MainNavigationBinding;
import com.dornevia.pa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four pieces are kept in step by hand: the LAYOUT_ constants, the INTERNAL_LAYOUT_ID_LOOKUP
 * entries, the switch cases and the sKeys tag strings. If a layout is added to the lookup but gets
 * no case, getDataBinder returns null for it. A local id of 99 would reach bindSecondLayoutGroup
 * and find no case. An id of 101 or more gives a group index of 2 or more and matches no group at
 * all.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for an unmapped R.layout id,
   * and both getDataBinder overloads read 0 as "not a layout of this table". The ids must also
   * stay consecutive, since getDataBinder picks a group by integer division of the id.
   */
  private static final int LAYOUT_ACTIVITYCONSENT = 1;
  private static final int LAYOUT_ACTIVITYFIRMWAREUPDATE = 2;
  private static final int LAYOUT_ACTIVITYHOME = 3;
  private static final int LAYOUT_ACTIVITYIPPARENT = 4;
  private static final int LAYOUT_ACTIVITYSOUNDMENU = 5;
  private static final int LAYOUT_ACTIVITYSUCCESSPAIRING = 6;
  private static final int LAYOUT_APPEARANCETHEMEITEM = 7;
  private static final int LAYOUT_ARTICLEITEM = 8;
  private static final int LAYOUT_COMPONENTEQUALIZER = 9;
  /**
   * This is one of two layouts, with LAYOUT_COMPONENTNUMBERPICKER, whose binding constructor takes
   * a View array. These two are the only ids that the View[] overload of getDataBinder binds.
   */
  private static final int LAYOUT_COMPONENTFIXMEMOCKTOGGLE = 10;
  private static final int LAYOUT_COMPONENTLISTITEM = 11;
  /**
   * This is the second of the two View-array layouts. It has a case in both bindFirstLayoutGroup
   * and the View[] overload of getDataBinder.
   */
  private static final int LAYOUT_COMPONENTNUMBERPICKER = 12;
  private static final int LAYOUT_CONTROLVOLUMEMETERBAR = 13;
  private static final int LAYOUT_COURSELISTITEM = 14;
  private static final int LAYOUT_DIALOGSEARCHINGFORYOURHA = 15;
  private static final int LAYOUT_FAQANSWERITEM = 16;
  private static final int LAYOUT_FAQQUESTIONITEM = 17;
  private static final int LAYOUT_FCGBUTTONICONNORMAL = 18;
  private static final int LAYOUT_FCGBUTTONICONOUTLINED = 19;
  private static final int LAYOUT_FCGCOURSESITEM = 20;
  private static final int LAYOUT_FEEDBACKITEM = 21;
  private static final int LAYOUT_FRAGMENTABOUT = 22;
  private static final int LAYOUT_FRAGMENTADDLOCATION = 23;
  private static final int LAYOUT_FRAGMENTAPPEARANCE = 24;
  private static final int LAYOUT_FRAGMENTARTICLE = 25;
  private static final int LAYOUT_FRAGMENTASKFORPERMISSIONS = 26;
  private static final int LAYOUT_FRAGMENTBEACONMODE = 27;
  private static final int LAYOUT_FRAGMENTCHANGEICON = 28;
  private static final int LAYOUT_FRAGMENTCHOOSEHATYPE = 29;
  private static final int LAYOUT_FRAGMENTCONNECTION = 30;
  private static final int LAYOUT_FRAGMENTCONNECTIONGUIDE = 31;
  private static final int LAYOUT_FRAGMENTCOURSEDETAILS = 32;
  private static final int LAYOUT_FRAGMENTDEVOPTIONS = 33;
  private static final int LAYOUT_FRAGMENTDIRECTIONALFOCUS = 34;
  private static final int LAYOUT_FRAGMENTEQUALIZER = 35;
  private static final int LAYOUT_FRAGMENTFAQ = 36;
  private static final int LAYOUT_FRAGMENTFCGCOURSES = 37;
  private static final int LAYOUT_FRAGMENTFCGNOTIFICATIONS = 38;
  private static final int LAYOUT_FRAGMENTFINDHAONMAP = 39;
  private static final int LAYOUT_FRAGMENTFINDMYHA = 40;
  private static final int LAYOUT_FRAGMENTFIRMWAREUPDATE = 41;
  private static final int LAYOUT_FRAGMENTFIRMWAREUPDATEINFO = 42;
  private static final int LAYOUT_FRAGMENTFIXMECREATING = 43;
  private static final int LAYOUT_FRAGMENTFIXMERECOMMENDATIONS = 44;
  private static final int LAYOUT_FRAGMENTGOOGLEPLAY = 45;
  private static final int LAYOUT_FRAGMENTHCPCONSENT = 46;
  private static final int LAYOUT_FRAGMENTHOME = 47;
  private static final int LAYOUT_FRAGMENTIPCHILD = 48;
  private static final int LAYOUT_FRAGMENTIPPROGRESSFRAGMENT = 49;
  /**
   * This is the last id of the first group. (50 - 1) / 50 = 0, so bindFirstLayoutGroup serves it.
   */
  private static final int LAYOUT_FRAGMENTLOCATIONPRIMER = 50;
  /**
   * This is the first id of the second group. (51 - 1) / 50 = 1, so bindSecondLayoutGroup serves
   * it from here to the end.
   */
  private static final int LAYOUT_FRAGMENTLOCATIONSUCCESS = 51;
  private static final int LAYOUT_FRAGMENTMORE = 52;
  private static final int LAYOUT_FRAGMENTMYDATA = 53;
  private static final int LAYOUT_FRAGMENTMYGUIDE = 54;
  private static final int LAYOUT_FRAGMENTNEWCHANGENAME = 55;
  private static final int LAYOUT_FRAGMENTNEWDATAPOLICY = 56;
  private static final int LAYOUT_FRAGMENTPAIRING = 57;
  private static final int LAYOUT_FRAGMENTPAIRINGNOHA = 58;
  private static final int LAYOUT_FRAGMENTPLAYGROUNDAPI = 59;
  private static final int LAYOUT_FRAGMENTREVIEWCONSENT = 60;
  private static final int LAYOUT_FRAGMENTRIGHTLEFTVOLUME = 61;
  private static final int LAYOUT_FRAGMENTSHAREDATA = 62;
  private static final int LAYOUT_FRAGMENTSOMETHINGWENTWRONG = 63;
  private static final int LAYOUT_FRAGMENTSOUNDMIXER = 64;
  private static final int LAYOUT_FRAGMENTSPLASHSCREEN = 65;
  private static final int LAYOUT_FRAGMENTSSL = 66;
  private static final int LAYOUT_FRAGMENTSSLBASE = 67;
  private static final int LAYOUT_FRAGMENTSSLNOTAVAILABLE = 68;
  private static final int LAYOUT_FRAGMENTSSLTAGGING = 69;
  private static final int LAYOUT_FRAGMENTTERMSOFUSE = 70;
  private static final int LAYOUT_FRAGMENTTROUBLESHOOTING = 71;
  private static final int LAYOUT_FRAGMENTTURNHAOFFON = 72;
  private static final int LAYOUT_FRAGMENTTVVOLUME = 73;
  private static final int LAYOUT_FRAGMENTVIDEOGUIDE = 74;
  private static final int LAYOUT_FRAGMENTVIDEOPREVIEW = 75;
  private static final int LAYOUT_HOMECARD = 76;
  private static final int LAYOUT_ICONPAGELAYOUT = 77;
  private static final int LAYOUT_INCLUDEFIXMERECOMMENDATIONSNORESULT = 78;
  private static final int LAYOUT_INCLUDEIPSOUNDASELECTEDVIEW = 79;
  private static final int LAYOUT_INCLUDEIPSOUNDBSELECTEDVIEW = 80;
  private static final int LAYOUT_INCLUDEIPSOUNDPROFILEA = 81;
  private static final int LAYOUT_INCLUDEIPSOUNDPROFILEB = 82;
  private static final int LAYOUT_INCLUDEIPSOUNDWAVEVIEW = 83;
  private static final int LAYOUT_INCLUDEIPSPINNERVIEW = 84;
  private static final int LAYOUT_INCLUDETOOLBAR = 85;
  private static final int LAYOUT_INCLUDEVOLUMEBUBBLES = 86;
  private static final int LAYOUT_ITEMSSLTAG = 87;
  private static final int LAYOUT_ITEMVIDEOGUIDE = 88;
  private static final int LAYOUT_LAYOUTTOOLBAR = 89;
  private static final int LAYOUT_MOREITEM = 90;
  private static final int LAYOUT_MYGUIDEITEM = 91;
  private static final int LAYOUT_PAIREDITEMINAPPPAIR = 92;
  private static final int LAYOUT_PRESETITEM = 93;
  private static final int LAYOUT_PROGRAMSELECTORDEXITEM = 94;
  private static final int LAYOUT_RECOMMENDATIONITEM = 95;
  private static final int LAYOUT_SCANNEDITEMINAPPPAIR = 96;
  private static final int LAYOUT_SOUNDMENUITEM = 97;
  /**
   * This is the highest local id. (98 - 1) / 50 = 1, so it still falls in bindSecondLayoutGroup.
   * The capacity hints of 98 for sKeys and INTERNAL_LAYOUT_ID_LOOKUP below equal this count.
   */
  private static final int LAYOUT_TOOLBARFULLSCREENDIALOG = 98;

  /**
   * Returns a new list on every call, holding the androidx base-adapters mapper followed by
   * mappers of two other packages. Nothing in this class reads the list, and no layout of those
   * packages appears in the tables here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 equals the number of mappers added below, so the list does not
    // grow while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornevia.android.sdk.DataBinderMapperImpl());
    result.add(new com.dornevia.ui.catalog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up a binding-variable id in BrIdLookup.idToBrName. Ids 0 to 14 have names. Any other id,
   * including a negative one, has no entry, and SparseArray.get then returns null, so callers must
   * allow for a null name. The first call triggers BrIdLookup's static initializer.
   */
  @Override
  public String convertBrIdToString(int id) {
    // For example, id 9 returns "item", id 14 returns "viewModel", and id 15 returns null.
    return BrIdLookup.idToBrName.get(id);
  }

  /**
   * Binds local ids 1 to 50. getDataBinder calls it only when the group index is 0, and only after
   * it has rejected a null tag. Each case accepts just the exact string "layout/<name>_0" for its
   * own layout and builds a single binding from cleanView. Any other tag, such as one belonging to
   * a different layout, throws IllegalArgumentException naming the expected layout and the tag
   * received. The method never reuses a binding; each call constructs a new one.
   */
  private final ViewDataBinding bindFirstLayoutGroup(DataBindingComponent bindingComponent,
                                                     View cleanView, int localizedLayoutId, Object viewTag) {
    // For example, local id 3 selects LAYOUT_ACTIVITYHOME. A view tagged "layout/activity_home_0"
    // yields a MainNavigationBinding, while a view tagged "layout/fragment_home_0" throws, because
    // a tag from another layout is not accepted here.
    switch (localizedLayoutId) {
      case  LAYOUT_ACTIVITYCONSENT: {
        // equals is called on the string literal, not on viewTag. A tag that is not a String
        // simply fails the match and reaches the throw, rather than causing a ClassCastException
        // or a NullPointerException.
        if ("layout/activity_consent_0".equals(viewTag)) {
          return new ConsentActivityBinding(bindingComponent, cleanView);
        }
        // The message builds the received tag by string concatenation, so the exception shows
        // exactly what was found on the root view. For example, it reads "Received:
        // layout/fragment_faq_0" when that wrong tag is present.
        throw new IllegalArgumentException("The tag for activity_consent is invalid. Received: " + viewTag);
      }
      case  LAYOUT_ACTIVITYFIRMWAREUPDATE: {
        if ("layout/activity_firmware_update_0".equals(viewTag)) {
          // The binding class built for a layout need not share that layout's name; here
          // activity_firmware_update yields ConstraintRootBinding. Only this switch case links the
          // two, so finding the class for a layout means reading the case, not matching names.
          return new ConstraintRootBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for activity_firmware_update is invalid. Received: " + viewTag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(viewTag)) {
          // activity_home and fragment_home (local id 47) yield two unrelated classes,
          // MainNavigationBinding here and HomeFragmentBindingImpl2 further down, so the activity
          // and fragment layouts never share a binding type.
          return new MainNavigationBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + viewTag);
      }
      case  LAYOUT_ACTIVITYIPPARENT: {
        if ("layout/activity_ip_parent_0".equals(viewTag)) {
          return new IpStepsActivityBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for activity_ip_parent is invalid. Received: " + viewTag);
      }
      case  LAYOUT_ACTIVITYSOUNDMENU: {
        if ("layout/activity_sound_menu_0".equals(viewTag)) {
          // SoundMenuBindingImpl serves activity_sound_menu, while the list-row layout
          // sound_menu_item, local id 97, is bound by the separate SoundMenuItemBinding2 in the
          // second group.
          return new SoundMenuBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for activity_sound_menu is invalid. Received: " + viewTag);
      }
      case  LAYOUT_ACTIVITYSUCCESSPAIRING: {
        if ("layout/activity_success_pairing_0".equals(viewTag)) {
          return new ActivitySuccessPairingBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for activity_success_pairing is invalid. Received: " + viewTag);
      }
      case  LAYOUT_APPEARANCETHEMEITEM: {
        if ("layout/appearance_theme_item_0".equals(viewTag)) {
          return new ThemeItemBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for appearance_theme_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_ARTICLEITEM: {
        if ("layout/article_item_0".equals(viewTag)) {
          return new ArticleItemBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for article_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_COMPONENTEQUALIZER: {
        if ("layout/component_equalizer_0".equals(viewTag)) {
          return new EqualizerBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for component_equalizer is invalid. Received: " + viewTag);
      }
      case  LAYOUT_COMPONENTFIXMEMOCKTOGGLE: {
        if ("layout/component_fixme_mock_toggle_0".equals(viewTag)) {
          // This layout's constructor takes a View array, so the single root view is wrapped in a
          // one-element array. The View[] overload of getDataBinder builds the same class from the
          // full array of root views it is given.
          return new NumberPickerGroupBindingImpl(bindingComponent, new View[]{cleanView});
        }
        throw new IllegalArgumentException("The tag for component_fixme_mock_toggle is invalid. Received: " + viewTag);
      }
      case  LAYOUT_COMPONENTLISTITEM: {
        if ("layout/component_list_item_0".equals(viewTag)) {
          return new ComponentListItemBinding2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for component_list_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_COMPONENTNUMBERPICKER: {
        if ("layout/component_number_picker_0".equals(viewTag)) {
          // As with local id 10, the constructor here takes a View array, so cleanView is wrapped
          // alone. A caller that has several root views must use the View[] overload instead, or
          // only the first root would be bound.
          return new ButtonBarBindingImpl(bindingComponent, new View[]{cleanView});
        }
        throw new IllegalArgumentException("The tag for component_number_picker is invalid. Received: " + viewTag);
      }
      case  LAYOUT_CONTROLVOLUMEMETERBAR: {
        if ("layout/control_volume_meter_bar_0".equals(viewTag)) {
          return new VolumeControlBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for control_volume_meter_bar is invalid. Received: " + viewTag);
      }
      case  LAYOUT_COURSELISTITEM: {
        if ("layout/course_list_item_0".equals(viewTag)) {
          return new ListItemBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for course_list_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_DIALOGSEARCHINGFORYOURHA: {
        if ("layout/dialog_searching_for_your_ha_0".equals(viewTag)) {
          return new FindMyHaTextBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for dialog_searching_for_your_ha is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FAQANSWERITEM: {
        if ("layout/faq_answer_item_0".equals(viewTag)) {
          return new FaqAnswerItemBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for faq_answer_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FAQQUESTIONITEM: {
        if ("layout/faq_question_item_0".equals(viewTag)) {
          return new QuestionItemBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for faq_question_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FCGBUTTONICONNORMAL: {
        if ("layout/fcg_button_icon_normal_0".equals(viewTag)) {
          return new FcgButtonIconNormalBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fcg_button_icon_normal is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FCGBUTTONICONOUTLINED: {
        if ("layout/fcg_button_icon_outlined_0".equals(viewTag)) {
          // fcg_button_icon_outlined yields MaterialButtonBinding, while the neighbouring
          // fcg_button_icon_normal yields FcgButtonIconNormalBindingImpl. The two button layouts
          // therefore have different binding types and cannot be swapped by changing only the
          // layout id.
          return new MaterialButtonBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fcg_button_icon_outlined is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FCGCOURSESITEM: {
        if ("layout/fcg_courses_item_0".equals(viewTag)) {
          return new CourseCardBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fcg_courses_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FEEDBACKITEM: {
        if ("layout/feedback_item_0".equals(viewTag)) {
          return new FeedbackItemBinding2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for feedback_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(viewTag)) {
          return new AboutBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTADDLOCATION: {
        if ("layout/fragment_add_location_0".equals(viewTag)) {
          return new AddLocationBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_add_location is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTAPPEARANCE: {
        if ("layout/fragment_appearance_0".equals(viewTag)) {
          return new ThemeSelectionBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_appearance is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTARTICLE: {
        if ("layout/fragment_article_0".equals(viewTag)) {
          return new ArticleBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTASKFORPERMISSIONS: {
        if ("layout/fragment_ask_for_permissions_0".equals(viewTag)) {
          // fragment_ask_for_permissions yields InAppPairingBinding, while fragment_choose_ha_type
          // below yields InAppPairingBindingImpl. In the second group, fragment_pairing_no_ha and
          // fragment_turn_ha_off_on yield InAppPairingBindingImpl2 and InAppPairingBinding2. All
          // four are distinct classes tied to one layout each.
          return new InAppPairingBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_ask_for_permissions is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTBEACONMODE: {
        if ("layout/fragment_beacon_mode_0".equals(viewTag)) {
          return new FragmentSearchHaBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_beacon_mode is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTCHANGEICON: {
        if ("layout/fragment_change_icon_0".equals(viewTag)) {
          return new FragmentChangeIconBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_change_icon is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTCHOOSEHATYPE: {
        if ("layout/fragment_choose_ha_type_0".equals(viewTag)) {
          // This is a different class from InAppPairingBinding at local id 26, despite the similar
          // name. Each case constructs only its own class.
          return new InAppPairingBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_ha_type is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTCONNECTION: {
        if ("layout/fragment_connection_0".equals(viewTag)) {
          return new FragmentConnectionBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_connection is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTCONNECTIONGUIDE: {
        if ("layout/fragment_connection_guide_0".equals(viewTag)) {
          return new ConnectionGuideFragmentBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_connection_guide is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTCOURSEDETAILS: {
        if ("layout/fragment_course_details_0".equals(viewTag)) {
          return new CourseDetailsBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_course_details is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTDEVOPTIONS: {
        if ("layout/fragment_dev_options_0".equals(viewTag)) {
          return new DevOptionsBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_dev_options is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTDIRECTIONALFOCUS: {
        if ("layout/fragment_directional_focus_0".equals(viewTag)) {
          return new DirectionalFocusFragmentBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_directional_focus is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTEQUALIZER: {
        if ("layout/fragment_equalizer_0".equals(viewTag)) {
          return new EqualizerViewBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_equalizer is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTFAQ: {
        if ("layout/fragment_faq_0".equals(viewTag)) {
          return new FaqBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTFCGCOURSES: {
        if ("layout/fragment_fcg_courses_0".equals(viewTag)) {
          return new CoursesBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_fcg_courses is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTFCGNOTIFICATIONS: {
        if ("layout/fragment_fcg_notifications_0".equals(viewTag)) {
          return new FcgNotificationsBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_fcg_notifications is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTFINDHAONMAP: {
        if ("layout/fragment_find_ha_on_map_0".equals(viewTag)) {
          return new FindMyHaBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_find_ha_on_map is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTFINDMYHA: {
        if ("layout/fragment_find_my_ha_0".equals(viewTag)) {
          return new ToolbarTabsBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_find_my_ha is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTFIRMWAREUPDATE: {
        if ("layout/fragment_firmware_update_0".equals(viewTag)) {
          // fragment_firmware_update yields FragmentFirmwareUpdateInfoBindingImpl, and the next
          // case, fragment_firmware_update_info, yields FirmwareUpdateInfoBindingImpl. Which class
          // belongs to which layout is set only by these two cases.
          return new FragmentFirmwareUpdateInfoBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_firmware_update is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTFIRMWAREUPDATEINFO: {
        if ("layout/fragment_firmware_update_info_0".equals(viewTag)) {
          return new FirmwareUpdateInfoBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_firmware_update_info is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTFIXMECREATING: {
        if ("layout/fragment_fix_me_creating_0".equals(viewTag)) {
          return new FragmentFixMeCreatingBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_fix_me_creating is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTFIXMERECOMMENDATIONS: {
        if ("layout/fragment_fix_me_recommendations_0".equals(viewTag)) {
          return new FixMeRecommendationsFragmentBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_fix_me_recommendations is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTGOOGLEPLAY: {
        if ("layout/fragment_google_play_0".equals(viewTag)) {
          // fragment_google_play is bound by FirmwareUpdateBindingImpl. As elsewhere in this
          // switch, the pairing comes from the case and not from the names.
          return new FirmwareUpdateBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_google_play is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTHCPCONSENT: {
        if ("layout/fragment_hcp_consent_0".equals(viewTag)) {
          return new ConsentBinding2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_hcp_consent is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(viewTag)) {
          // fragment_home yields HomeFragmentBindingImpl2, while home_card in the second group
          // yields HomeFragmentBindingImpl. The two are different classes.
          return new HomeFragmentBindingImpl2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTIPCHILD: {
        if ("layout/fragment_ip_child_0".equals(viewTag)) {
          return new IpStepsViewBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_ip_child is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTIPPROGRESSFRAGMENT: {
        if ("layout/fragment_ip_progress_fragment_0".equals(viewTag)) {
          return new SslProgressBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_ip_progress_fragment is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTLOCATIONPRIMER: {
        if ("layout/fragment_location_primer_0".equals(viewTag)) {
          // fragment_location_primer yields LocationPrimerBinding, while
          // fragment_location_success, local id 51 at the start of the second group, yields
          // LocationPrimerBindingImpl.
          return new LocationPrimerBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_location_primer is invalid. Received: " + viewTag);
      }
    }
    // This is reached only if no case matches. getDataBinder sends only ids 1 to 50 here, and each
    // of those 50 ids has a case above, so a null from here means a local id in that range has
    // lost its case.
    return null;
  }

  /**
   * Binds local ids 51 to 98 in the same way as bindFirstLayoutGroup: an exact tag match
   * constructs the binding, and any other tag throws IllegalArgumentException. Every constructor
   * in this group takes a single View, so no case here wraps cleanView in an array.
   */
  private final ViewDataBinding bindSecondLayoutGroup(DataBindingComponent bindingComponent,
                                                      View cleanView, int localizedLayoutId, Object viewTag) {
    switch (localizedLayoutId) {
      case  LAYOUT_FRAGMENTLOCATIONSUCCESS: {
        if ("layout/fragment_location_success_0".equals(viewTag)) {
          // This is the first case of the second group. It matches the division in getDataBinder:
          // (51 - 1) / 50 = 1.
          return new LocationPrimerBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_location_success is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(viewTag)) {
          return new ScrollableListBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTMYDATA: {
        if ("layout/fragment_my_data_0".equals(viewTag)) {
          return new FragmentMyDataBinding2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_my_data is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTMYGUIDE: {
        if ("layout/fragment_my_guide_0".equals(viewTag)) {
          return new ExploreFcgBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_my_guide is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTNEWCHANGENAME: {
        if ("layout/fragment_new_change_name_0".equals(viewTag)) {
          return new ProgramNameBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_new_change_name is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTNEWDATAPOLICY: {
        if ("layout/fragment_new_data_policy_0".equals(viewTag)) {
          return new ConsentBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_new_data_policy is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTPAIRING: {
        if ("layout/fragment_pairing_0".equals(viewTag)) {
          return new InAppPairingFragmentBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_pairing is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTPAIRINGNOHA: {
        if ("layout/fragment_pairing_no_ha_0".equals(viewTag)) {
          return new InAppPairingBindingImpl2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_pairing_no_ha is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTPLAYGROUNDAPI: {
        if ("layout/fragment_playground_api_0".equals(viewTag)) {
          return new PlaygroundApiBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_playground_api is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTREVIEWCONSENT: {
        if ("layout/fragment_review_consent_0".equals(viewTag)) {
          // fragment_review_consent yields ConsentFragmentBindingImpl2, while fragment_share_data
          // below yields ConsentFragmentBindingImpl. fragment_new_data_policy, a few cases up,
          // uses yet another class, ConsentBindingImpl.
          return new ConsentFragmentBindingImpl2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_review_consent is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTRIGHTLEFTVOLUME: {
        if ("layout/fragment_right_left_volume_0".equals(viewTag)) {
          return new RightLeftVolumeBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_right_left_volume is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTSHAREDATA: {
        if ("layout/fragment_share_data_0".equals(viewTag)) {
          return new ConsentFragmentBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_share_data is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTSOMETHINGWENTWRONG: {
        if ("layout/fragment_something_went_wrong_0".equals(viewTag)) {
          // fragment_something_went_wrong is bound by FirmwareErrorBinding. That is the only
          // layout in these tables that uses this class.
          return new FirmwareErrorBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_something_went_wrong is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTSOUNDMIXER: {
        if ("layout/fragment_sound_mixer_0".equals(viewTag)) {
          return new SoundMixerFragmentBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_sound_mixer is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTSPLASHSCREEN: {
        if ("layout/fragment_splash_screen_0".equals(viewTag)) {
          return new SplashBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_splash_screen is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTSSL: {
        if ("layout/fragment_ssl_0".equals(viewTag)) {
          return new SslIntroBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_ssl is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTSSLBASE: {
        if ("layout/fragment_ssl_base_0".equals(viewTag)) {
          return new ViewSwitcherBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_ssl_base is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTSSLNOTAVAILABLE: {
        if ("layout/fragment_ssl_not_available_0".equals(viewTag)) {
          return new SslNotAvailableBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_ssl_not_available is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTSSLTAGGING: {
        if ("layout/fragment_ssl_tagging_0".equals(viewTag)) {
          return new EnvironmentsBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_ssl_tagging is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTTERMSOFUSE: {
        if ("layout/fragment_terms_of_use_0".equals(viewTag)) {
          return new TermsOfUseBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_of_use is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTTROUBLESHOOTING: {
        if ("layout/fragment_troubleshooting_0".equals(viewTag)) {
          return new TroubleshootBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_troubleshooting is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTTURNHAOFFON: {
        if ("layout/fragment_turn_ha_off_on_0".equals(viewTag)) {
          return new InAppPairingBinding2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_turn_ha_off_on is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTTVVOLUME: {
        if ("layout/fragment_tv_volume_0".equals(viewTag)) {
          return new TvVolumeBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_tv_volume is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTVIDEOGUIDE: {
        if ("layout/fragment_video_guide_0".equals(viewTag)) {
          return new ContentListBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_video_guide is invalid. Received: " + viewTag);
      }
      case  LAYOUT_FRAGMENTVIDEOPREVIEW: {
        if ("layout/fragment_video_preview_0".equals(viewTag)) {
          return new TroubleshootingBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for fragment_video_preview is invalid. Received: " + viewTag);
      }
      case  LAYOUT_HOMECARD: {
        if ("layout/home_card_0".equals(viewTag)) {
          // home_card yields HomeFragmentBindingImpl, which is not the HomeFragmentBindingImpl2
          // built for fragment_home in the first group.
          return new HomeFragmentBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for home_card is invalid. Received: " + viewTag);
      }
      case  LAYOUT_ICONPAGELAYOUT: {
        if ("layout/icon_page_layout_0".equals(viewTag)) {
          return new ProgramIconsBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for icon_page_layout is invalid. Received: " + viewTag);
      }
      case  LAYOUT_INCLUDEFIXMERECOMMENDATIONSNORESULT: {
        if ("layout/include_fix_me_recommendations_no_result_0".equals(viewTag)) {
          return new FixMeBinding2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for include_fix_me_recommendations_no_result is invalid. Received: " + viewTag);
      }
      case  LAYOUT_INCLUDEIPSOUNDASELECTEDVIEW: {
        if ("layout/include_ip_sound_a_selected_view_0".equals(viewTag)) {
          // Four include layouts, the sound A and B selected views, the sound wave view and the
          // spinner view, yield LottieAnimationBindingImpl, LottieAnimationBindingImpl2,
          // LottieAnimationBindingImpl3 and LottieAnimationBindingImpl4 respectively. Each
          // numbered class serves exactly one layout.
          return new LottieAnimationBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for include_ip_sound_a_selected_view is invalid. Received: " + viewTag);
      }
      case  LAYOUT_INCLUDEIPSOUNDBSELECTEDVIEW: {
        if ("layout/include_ip_sound_b_selected_view_0".equals(viewTag)) {
          return new LottieAnimationBindingImpl2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for include_ip_sound_b_selected_view is invalid. Received: " + viewTag);
      }
      case  LAYOUT_INCLUDEIPSOUNDPROFILEA: {
        if ("layout/include_ip_sound_profile_a_0".equals(viewTag)) {
          // include_ip_sound_profile_a yields IpSoundViewBindingImpl and
          // include_ip_sound_profile_b yields IpSoundBindingImpl, so profiles A and B use
          // different binding classes.
          return new IpSoundViewBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for include_ip_sound_profile_a is invalid. Received: " + viewTag);
      }
      case  LAYOUT_INCLUDEIPSOUNDPROFILEB: {
        if ("layout/include_ip_sound_profile_b_0".equals(viewTag)) {
          return new IpSoundBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for include_ip_sound_profile_b is invalid. Received: " + viewTag);
      }
      case  LAYOUT_INCLUDEIPSOUNDWAVEVIEW: {
        if ("layout/include_ip_sound_wave_view_0".equals(viewTag)) {
          return new LottieAnimationBindingImpl3(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for include_ip_sound_wave_view is invalid. Received: " + viewTag);
      }
      case  LAYOUT_INCLUDEIPSPINNERVIEW: {
        if ("layout/include_ip_spinner_view_0".equals(viewTag)) {
          return new LottieAnimationBindingImpl4(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for include_ip_spinner_view is invalid. Received: " + viewTag);
      }
      case  LAYOUT_INCLUDETOOLBAR: {
        if ("layout/include_toolbar_0".equals(viewTag)) {
          // include_toolbar, layout_toolbar and toolbar_full_screen_dialog each have their own
          // binding class: IncludeToolbarBinding, ToolbarBinding2 and ToolbarBindingImpl.
          return new IncludeToolbarBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + viewTag);
      }
      case  LAYOUT_INCLUDEVOLUMEBUBBLES: {
        if ("layout/include_volume_bubbles_0".equals(viewTag)) {
          return new HomeVolumeBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for include_volume_bubbles is invalid. Received: " + viewTag);
      }
      case  LAYOUT_ITEMSSLTAG: {
        if ("layout/item_ssl_tag_0".equals(viewTag)) {
          return new SslTagBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for item_ssl_tag is invalid. Received: " + viewTag);
      }
      case  LAYOUT_ITEMVIDEOGUIDE: {
        if ("layout/item_video_guide_0".equals(viewTag)) {
          return new CardBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for item_video_guide is invalid. Received: " + viewTag);
      }
      case  LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(viewTag)) {
          return new ToolbarBinding2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + viewTag);
      }
      case  LAYOUT_MOREITEM: {
        if ("layout/more_item_0".equals(viewTag)) {
          return new MoreScreenItemBinding(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for more_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_MYGUIDEITEM: {
        if ("layout/my_guide_item_0".equals(viewTag)) {
          // my_guide_item, paired_item_in_app_pair and recommendation_item yield
          // CardViewBindingImpl, CardViewBindingImpl2 and CardViewBindingImpl3, one numbered class
          // per layout.
          return new CardViewBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for my_guide_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_PAIREDITEMINAPPPAIR: {
        if ("layout/paired_item_in_app_pair_0".equals(viewTag)) {
          return new CardViewBindingImpl2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for paired_item_in_app_pair is invalid. Received: " + viewTag);
      }
      case  LAYOUT_PRESETITEM: {
        if ("layout/preset_item_0".equals(viewTag)) {
          return new PresetItemBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for preset_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_PROGRAMSELECTORDEXITEM: {
        if ("layout/program_selector_dex_item_0".equals(viewTag)) {
          return new ProgramShieldBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for program_selector_dex_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_RECOMMENDATIONITEM: {
        if ("layout/recommendation_item_0".equals(viewTag)) {
          return new CardViewBindingImpl3(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for recommendation_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_SCANNEDITEMINAPPPAIR: {
        if ("layout/scanned_item_in_app_pair_0".equals(viewTag)) {
          return new CardItemBindingImpl(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for scanned_item_in_app_pair is invalid. Received: " + viewTag);
      }
      case  LAYOUT_SOUNDMENUITEM: {
        if ("layout/sound_menu_item_0".equals(viewTag)) {
          return new SoundMenuItemBinding2(bindingComponent, cleanView);
        }
        throw new IllegalArgumentException("The tag for sound_menu_item is invalid. Received: " + viewTag);
      }
      case  LAYOUT_TOOLBARFULLSCREENDIALOG: {
        if ("layout/toolbar_full_screen_dialog_0".equals(viewTag)) {
          return new ToolbarBindingImpl(bindingComponent, cleanView);
        }
        // This is the last case of the table, for local id 98. A new layout given id 99 would also
        // have to be added to this switch to be bound.
        throw new IllegalArgumentException("The tag for toolbar_full_screen_dialog is invalid. Received: " + viewTag);
      }
    }
    // This is reached only when no case matches. Each of the 48 ids from 51 to 98 has a case
    // above, so in practice this means an id outside that range.
    return null;
  }

  /**
   * The single-root entry point. It maps the R.layout id to a local id. A result of 0 means the
   * layout is not in this table, and the method returns null without looking at the view. For a
   * known layout, a root view with no tag throws RuntimeException before either group is tried. A
   * wrong tag throws IllegalArgumentException from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                       int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and the check below depends on that. Because
    // local ids start at 1, a real entry can never be mistaken for a missing one.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is the only thing compared against the expected layout. The view's class and
      // contents are not checked.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each group method handles 50 consecutive layout ids.
      switch ((localizedLayoutId-1)/50) {
        // For example, local id 50 gives (50 - 1) / 50 = 0 and goes to the first group. Id 51
        // gives 1 and goes to the second, and id 98 also gives 1.
        case 0: {
          return bindFirstLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        // Only groups 0 and 1 exist. A local id of 101 or more would give an index of 2 or higher,
        // leave the switch, and return null.
        case 1: {
          return bindSecondLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Null covers an R.layout id that is absent from INTERNAL_LAYOUT_ID_LOOKUP and a local id
    // outside both groups. Tag problems never reach this line, because they throw.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. It returns 0 for "unknown" in
   * two cases: a null tag, and a tag that is not a key in InnerLayoutIdLookup.sKeys. The match is
   * exact, so the "layout/" prefix and the "_0" suffix must both be present.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. InnerLayoutIdLookup is not touched in that case, so its map is
    // not built for a null query.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys triggers InnerLayoutIdLookup's static initializer, which fills all
    // 98 entries once. Every later call only reads the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, which is turned into 0 here, so unboxing never throws.
    // For example, "layout/fragment_faq_0" returns R.layout.fragment_faq, while
    // "layout/fragment_faq_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The multi-root overload. It returns null for a null or empty array, for an unknown R.layout
   * id, and for every known layout except component_fixme_mock_toggle and component_number_picker.
   * Only the first view's tag is checked, and the whole array is passed to the constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                       int layoutId) {
    // The array is checked before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException. A null element at index 0 is not covered by this
    // check.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload. No group split is needed, because
    // only two cases follow.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only views[0] is expected to carry the layout tag. Tags on the other root views are not
      // read here.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch uses the local id directly. Any id other than 10 or 12 falls through to null,
      // so a single-root layout passed in as an array is not bound by this overload.
      switch (localizedLayoutId) {
        case LAYOUT_COMPONENTFIXMEMOCKTOGGLE: {
          if ("layout/component_fixme_mock_toggle_0".equals(tag)) {
            // The whole views array goes to the constructor. The single-view path in
            // bindFirstLayoutGroup hands over a one-element array for the same class.
            return new NumberPickerGroupBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for component_fixme_mock_toggle is invalid. Received: " + tag);
        }
        case LAYOUT_COMPONENTNUMBERPICKER: {
          if ("layout/component_number_picker_0".equals(tag)) {
            // The tag check and the message match the single-view case for local id 12 in
            // bindFirstLayoutGroup, so a wrong tag fails the same way on either path.
            return new ButtonBarBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for component_number_picker is invalid. Received: " + tag);
        }
      }
    }
    // This is reached for unknown R.layout ids and for known layouts that are not bound from an
    // array.
    return null;
  }

  /**
   * The tag-to-layout map lives in its own nested class. Under Java class initialization rules,
   * the map is built only when getLayoutId first reads sKeys, not when DataBinderMapperImpl itself
   * is loaded or when getDataBinder runs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity is given as 98, the number of put calls below. Each key must match,
     * character for character, the tag string that the corresponding switch case compares against.
     * Otherwise getLayoutId and getDataBinder would disagree about the same root view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(98);

    static {
      // Each key is "layout/" plus the layout name plus "_0", mapped to the R.layout id of the
      // same name. Entries follow the order of the LAYOUT_ constants, but getLayoutId never uses a
      // local id; it returns the resource id.
      sKeys.put("layout/activity_consent_0", R.layout.activity_consent);
      sKeys.put("layout/activity_firmware_update_0", R.layout.activity_firmware_update);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_ip_parent_0", R.layout.activity_ip_parent);
      sKeys.put("layout/activity_sound_menu_0", R.layout.activity_sound_menu);
      sKeys.put("layout/activity_success_pairing_0", R.layout.activity_success_pairing);
      sKeys.put("layout/appearance_theme_item_0", R.layout.appearance_theme_item);
      sKeys.put("layout/article_item_0", R.layout.article_item);
      sKeys.put("layout/component_equalizer_0", R.layout.component_equalizer);
      sKeys.put("layout/component_fixme_mock_toggle_0", R.layout.component_fixme_mock_toggle);
      sKeys.put("layout/component_list_item_0", R.layout.component_list_item);
      sKeys.put("layout/component_number_picker_0", R.layout.component_number_picker);
      sKeys.put("layout/control_volume_meter_bar_0", R.layout.control_volume_meter_bar);
      sKeys.put("layout/course_list_item_0", R.layout.course_list_item);
      sKeys.put("layout/dialog_searching_for_your_ha_0", R.layout.dialog_searching_for_your_ha);
      sKeys.put("layout/faq_answer_item_0", R.layout.faq_answer_item);
      sKeys.put("layout/faq_question_item_0", R.layout.faq_question_item);
      sKeys.put("layout/fcg_button_icon_normal_0", R.layout.fcg_button_icon_normal);
      sKeys.put("layout/fcg_button_icon_outlined_0", R.layout.fcg_button_icon_outlined);
      sKeys.put("layout/fcg_courses_item_0", R.layout.fcg_courses_item);
      sKeys.put("layout/feedback_item_0", R.layout.feedback_item);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_add_location_0", R.layout.fragment_add_location);
      sKeys.put("layout/fragment_appearance_0", R.layout.fragment_appearance);
      sKeys.put("layout/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_ask_for_permissions_0", R.layout.fragment_ask_for_permissions);
      sKeys.put("layout/fragment_beacon_mode_0", R.layout.fragment_beacon_mode);
      sKeys.put("layout/fragment_change_icon_0", R.layout.fragment_change_icon);
      sKeys.put("layout/fragment_choose_ha_type_0", R.layout.fragment_choose_ha_type);
      sKeys.put("layout/fragment_connection_0", R.layout.fragment_connection);
      sKeys.put("layout/fragment_connection_guide_0", R.layout.fragment_connection_guide);
      sKeys.put("layout/fragment_course_details_0", R.layout.fragment_course_details);
      sKeys.put("layout/fragment_dev_options_0", R.layout.fragment_dev_options);
      sKeys.put("layout/fragment_directional_focus_0", R.layout.fragment_directional_focus);
      sKeys.put("layout/fragment_equalizer_0", R.layout.fragment_equalizer);
      sKeys.put("layout/fragment_faq_0", R.layout.fragment_faq);
      sKeys.put("layout/fragment_fcg_courses_0", R.layout.fragment_fcg_courses);
      sKeys.put("layout/fragment_fcg_notifications_0", R.layout.fragment_fcg_notifications);
      sKeys.put("layout/fragment_find_ha_on_map_0", R.layout.fragment_find_ha_on_map);
      sKeys.put("layout/fragment_find_my_ha_0", R.layout.fragment_find_my_ha);
      sKeys.put("layout/fragment_firmware_update_0", R.layout.fragment_firmware_update);
      sKeys.put("layout/fragment_firmware_update_info_0", R.layout.fragment_firmware_update_info);
      sKeys.put("layout/fragment_fix_me_creating_0", R.layout.fragment_fix_me_creating);
      sKeys.put("layout/fragment_fix_me_recommendations_0", R.layout.fragment_fix_me_recommendations);
      sKeys.put("layout/fragment_google_play_0", R.layout.fragment_google_play);
      sKeys.put("layout/fragment_hcp_consent_0", R.layout.fragment_hcp_consent);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_ip_child_0", R.layout.fragment_ip_child);
      sKeys.put("layout/fragment_ip_progress_fragment_0", R.layout.fragment_ip_progress_fragment);
      // This is the last key whose layout has a local id in the first group (50). The keys below
      // belong to layouts served by bindSecondLayoutGroup, though the map itself makes no such
      // split.
      sKeys.put("layout/fragment_location_primer_0", R.layout.fragment_location_primer);
      sKeys.put("layout/fragment_location_success_0", R.layout.fragment_location_success);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_my_data_0", R.layout.fragment_my_data);
      sKeys.put("layout/fragment_my_guide_0", R.layout.fragment_my_guide);
      sKeys.put("layout/fragment_new_change_name_0", R.layout.fragment_new_change_name);
      sKeys.put("layout/fragment_new_data_policy_0", R.layout.fragment_new_data_policy);
      sKeys.put("layout/fragment_pairing_0", R.layout.fragment_pairing);
      sKeys.put("layout/fragment_pairing_no_ha_0", R.layout.fragment_pairing_no_ha);
      sKeys.put("layout/fragment_playground_api_0", R.layout.fragment_playground_api);
      sKeys.put("layout/fragment_review_consent_0", R.layout.fragment_review_consent);
      sKeys.put("layout/fragment_right_left_volume_0", R.layout.fragment_right_left_volume);
      sKeys.put("layout/fragment_share_data_0", R.layout.fragment_share_data);
      sKeys.put("layout/fragment_something_went_wrong_0", R.layout.fragment_something_went_wrong);
      sKeys.put("layout/fragment_sound_mixer_0", R.layout.fragment_sound_mixer);
      sKeys.put("layout/fragment_splash_screen_0", R.layout.fragment_splash_screen);
      sKeys.put("layout/fragment_ssl_0", R.layout.fragment_ssl);
      sKeys.put("layout/fragment_ssl_base_0", R.layout.fragment_ssl_base);
      sKeys.put("layout/fragment_ssl_not_available_0", R.layout.fragment_ssl_not_available);
      sKeys.put("layout/fragment_ssl_tagging_0", R.layout.fragment_ssl_tagging);
      sKeys.put("layout/fragment_terms_of_use_0", R.layout.fragment_terms_of_use);
      sKeys.put("layout/fragment_troubleshooting_0", R.layout.fragment_troubleshooting);
      sKeys.put("layout/fragment_turn_ha_off_on_0", R.layout.fragment_turn_ha_off_on);
      sKeys.put("layout/fragment_tv_volume_0", R.layout.fragment_tv_volume);
      sKeys.put("layout/fragment_video_guide_0", R.layout.fragment_video_guide);
      sKeys.put("layout/fragment_video_preview_0", R.layout.fragment_video_preview);
      sKeys.put("layout/home_card_0", R.layout.home_card);
      sKeys.put("layout/icon_page_layout_0", R.layout.icon_page_layout);
      sKeys.put("layout/include_fix_me_recommendations_no_result_0", R.layout.include_fix_me_recommendations_no_result);
      sKeys.put("layout/include_ip_sound_a_selected_view_0", R.layout.include_ip_sound_a_selected_view);
      sKeys.put("layout/include_ip_sound_b_selected_view_0", R.layout.include_ip_sound_b_selected_view);
      sKeys.put("layout/include_ip_sound_profile_a_0", R.layout.include_ip_sound_profile_a);
      sKeys.put("layout/include_ip_sound_profile_b_0", R.layout.include_ip_sound_profile_b);
      sKeys.put("layout/include_ip_sound_wave_view_0", R.layout.include_ip_sound_wave_view);
      sKeys.put("layout/include_ip_spinner_view_0", R.layout.include_ip_spinner_view);
      sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
      sKeys.put("layout/include_volume_bubbles_0", R.layout.include_volume_bubbles);
      sKeys.put("layout/item_ssl_tag_0", R.layout.item_ssl_tag);
      sKeys.put("layout/item_video_guide_0", R.layout.item_video_guide);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/more_item_0", R.layout.more_item);
      sKeys.put("layout/my_guide_item_0", R.layout.my_guide_item);
      sKeys.put("layout/paired_item_in_app_pair_0", R.layout.paired_item_in_app_pair);
      sKeys.put("layout/preset_item_0", R.layout.preset_item);
      sKeys.put("layout/program_selector_dex_item_0", R.layout.program_selector_dex_item);
      sKeys.put("layout/recommendation_item_0", R.layout.recommendation_item);
      sKeys.put("layout/scanned_item_in_app_pair_0", R.layout.scanned_item_in_app_pair);
      sKeys.put("layout/sound_menu_item_0", R.layout.sound_menu_item);
      // This is the final key, for local id 98. A layout added to the tables needs an entry here
      // too, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/toolbar_full_screen_dialog_0", R.layout.toolbar_full_screen_dialog);
    }
  }

  /**
   * A lazily built table of binding-variable names, read only by convertBrIdToString. Its static
   * initializer runs on the first call to that method.
   */
  private static class BrIdLookup {
    /**
     * A capacity of 15 equals the number of ids put below, 0 through 14.
     */
    static final SparseArray<String> idToBrName = new SparseArray<>(15);
    static {
      // Id 0 is "_all". The remaining names are numbered from 1 in alphabetical order, so the keys
      // are inserted in ascending order and each put lands at the end of the SparseArray's sorted
      // key array.
      idToBrName.put(0, "_all");
      idToBrName.put(1, "batteryViewModel");
      idToBrName.put(2, "data");
      idToBrName.put(3, "deviceId");
      idToBrName.put(4, "error");
      idToBrName.put(5, "homeFeaturesViewModel");
      idToBrName.put(6, "homeProgramsViewModel");
      idToBrName.put(7, "homeViewModel");
      idToBrName.put(8, "inAppPairingDevice");
      idToBrName.put(9, "item");
      idToBrName.put(10, "listItem");
      idToBrName.put(11, "soundMenuViewModel");
      idToBrName.put(12, "sslHomeViewModel");
      idToBrName.put(13, "streamViewModel");
      // This is the highest id, 14. convertBrIdToString returns null for any id above it.
      idToBrName.put(14, "viewModel");
    }
  }

  /**
   * Translates R.layout ids, which are arbitrary resource integers, into the dense local ids 1 to
   * 98 that the switches and the group division rely on. SparseIntArray stores primitive ints, and
   * get returns 0 for a missing key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(98);

  static {
    // This static block runs during class initialization, before any instance exists, so both
    // getDataBinder overloads always see a full table. The LAYOUT_ constants are compile-time
    // constants and are set already. Each R.layout id must appear only once, because a second put
    // with the same key would overwrite the earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consent, LAYOUT_ACTIVITYCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_update, LAYOUT_ACTIVITYFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_parent, LAYOUT_ACTIVITYIPPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sound_menu, LAYOUT_ACTIVITYSOUNDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_success_pairing, LAYOUT_ACTIVITYSUCCESSPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appearance_theme_item, LAYOUT_APPEARANCETHEMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_item, LAYOUT_ARTICLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_equalizer, LAYOUT_COMPONENTEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_fixme_mock_toggle, LAYOUT_COMPONENTFIXMEMOCKTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_list_item, LAYOUT_COMPONENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_number_picker, LAYOUT_COMPONENTNUMBERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_volume_meter_bar, LAYOUT_CONTROLVOLUMEMETERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_list_item, LAYOUT_COURSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_searching_for_your_ha, LAYOUT_DIALOGSEARCHINGFORYOURHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_answer_item, LAYOUT_FAQANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_question_item, LAYOUT_FAQQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fcg_button_icon_normal, LAYOUT_FCGBUTTONICONNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fcg_button_icon_outlined, LAYOUT_FCGBUTTONICONOUTLINED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fcg_courses_item, LAYOUT_FCGCOURSESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_item, LAYOUT_FEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_location, LAYOUT_FRAGMENTADDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appearance, LAYOUT_FRAGMENTAPPEARANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ask_for_permissions, LAYOUT_FRAGMENTASKFORPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_beacon_mode, LAYOUT_FRAGMENTBEACONMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_icon, LAYOUT_FRAGMENTCHANGEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_ha_type, LAYOUT_FRAGMENTCHOOSEHATYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connection, LAYOUT_FRAGMENTCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connection_guide, LAYOUT_FRAGMENTCONNECTIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_details, LAYOUT_FRAGMENTCOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_options, LAYOUT_FRAGMENTDEVOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_directional_focus, LAYOUT_FRAGMENTDIRECTIONALFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equalizer, LAYOUT_FRAGMENTEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fcg_courses, LAYOUT_FRAGMENTFCGCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fcg_notifications, LAYOUT_FRAGMENTFCGNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_ha_on_map, LAYOUT_FRAGMENTFINDHAONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_my_ha, LAYOUT_FRAGMENTFINDMYHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_firmware_update, LAYOUT_FRAGMENTFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_firmware_update_info, LAYOUT_FRAGMENTFIRMWAREUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fix_me_creating, LAYOUT_FRAGMENTFIXMECREATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fix_me_recommendations, LAYOUT_FRAGMENTFIXMERECOMMENDATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_play, LAYOUT_FRAGMENTGOOGLEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hcp_consent, LAYOUT_FRAGMENTHCPCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ip_child, LAYOUT_FRAGMENTIPCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ip_progress_fragment, LAYOUT_FRAGMENTIPPROGRESSFRAGMENT);
    // This is the last entry mapping to the first group (local id 50).
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_primer, LAYOUT_FRAGMENTLOCATIONPRIMER);
    // From here on, entries map to local ids 51 and above, which getDataBinder routes to
    // bindSecondLayoutGroup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_success, LAYOUT_FRAGMENTLOCATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_data, LAYOUT_FRAGMENTMYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_guide, LAYOUT_FRAGMENTMYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_change_name, LAYOUT_FRAGMENTNEWCHANGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_data_policy, LAYOUT_FRAGMENTNEWDATAPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing, LAYOUT_FRAGMENTPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing_no_ha, LAYOUT_FRAGMENTPAIRINGNOHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playground_api, LAYOUT_FRAGMENTPLAYGROUNDAPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_consent, LAYOUT_FRAGMENTREVIEWCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_right_left_volume, LAYOUT_FRAGMENTRIGHTLEFTVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_data, LAYOUT_FRAGMENTSHAREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_something_went_wrong, LAYOUT_FRAGMENTSOMETHINGWENTWRONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_mixer, LAYOUT_FRAGMENTSOUNDMIXER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_screen, LAYOUT_FRAGMENTSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ssl, LAYOUT_FRAGMENTSSL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ssl_base, LAYOUT_FRAGMENTSSLBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ssl_not_available, LAYOUT_FRAGMENTSSLNOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ssl_tagging, LAYOUT_FRAGMENTSSLTAGGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_of_use, LAYOUT_FRAGMENTTERMSOFUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_troubleshooting, LAYOUT_FRAGMENTTROUBLESHOOTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_turn_ha_off_on, LAYOUT_FRAGMENTTURNHAOFFON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_volume, LAYOUT_FRAGMENTTVVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_guide, LAYOUT_FRAGMENTVIDEOGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_preview, LAYOUT_FRAGMENTVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card, LAYOUT_HOMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_page_layout, LAYOUT_ICONPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_fix_me_recommendations_no_result, LAYOUT_INCLUDEFIXMERECOMMENDATIONSNORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ip_sound_a_selected_view, LAYOUT_INCLUDEIPSOUNDASELECTEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ip_sound_b_selected_view, LAYOUT_INCLUDEIPSOUNDBSELECTEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ip_sound_profile_a, LAYOUT_INCLUDEIPSOUNDPROFILEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ip_sound_profile_b, LAYOUT_INCLUDEIPSOUNDPROFILEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ip_sound_wave_view, LAYOUT_INCLUDEIPSOUNDWAVEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ip_spinner_view, LAYOUT_INCLUDEIPSPINNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_volume_bubbles, LAYOUT_INCLUDEVOLUMEBUBBLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ssl_tag, LAYOUT_ITEMSSLTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_guide, LAYOUT_ITEMVIDEOGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_item, LAYOUT_MOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_guide_item, LAYOUT_MYGUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paired_item_in_app_pair, LAYOUT_PAIREDITEMINAPPPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_item, LAYOUT_PRESETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_selector_dex_item, LAYOUT_PROGRAMSELECTORDEXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommendation_item, LAYOUT_RECOMMENDATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scanned_item_in_app_pair, LAYOUT_SCANNEDITEMINAPPPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sound_menu_item, LAYOUT_SOUNDMENUITEM);
    // This is the final entry, mapping to local id 98, the highest value any lookup here can
    // return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_full_screen_dialog, LAYOUT_TOOLBARFULLSCREENDIALOG);
  }
}
