/*
 * Maps Android layout resource ids to data-binding objects for this module's layouts, and answers
 * the reverse and naming lookups that the androidx DataBinderMapper contract asks for. A layout id
 * is first turned into a small private index through a sparse table filled when the class loads.
 * That index selects one switch case, which checks the root view's tag against one exact string
 * before it builds the matching binding class. Tag strings are turned back into layout ids through
 * a second table in a nested holder, and binding-variable ids are turned into names through a
 * third. The index table, the switch and the tag table share one set of layouts, so a layout added
 * to one must be added to all of them together.
 */
package com.ralmetor.wangfou;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.databinding.ActivityAddUplineBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityComposeBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityCreatorCenterBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityDealHintBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityDemoBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityDownloadBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityEditItemBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityFirstBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityH5BindingImpl;
import com.ralmetor.wangfou.databinding.ActivityH5ForVideoBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityHomeBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityIncentiveBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityInvitationBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityLoginBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityMyPublishBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityPublishBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityRankingBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityReviewBindingImpl;
import com.ralmetor.wangfou.databinding.ActivitySearchBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityShareBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityUplineBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityVideoPlayerBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityVipScreenBindingImpl;
import com.ralmetor.wangfou.databinding.ActivityWithdrawBindingImpl;
import com.ralmetor.wangfou.databinding.DownlineItemLayoutBindingImpl;
import com.ralmetor.wangfou.databinding.FeedbackLayoutBindingImpl;
import com.ralmetor.wangfou.databinding.IncentiveTaskItemLayoutBindingImpl;
import com.ralmetor.wangfou.databinding.KnowledgeSetLayoutBindingImpl;
import com.ralmetor.wangfou.databinding.LayoutFragmentHomeBindingImpl;
import com.ralmetor.wangfou.databinding.LayoutFragmentMeBindingImpl;
import com.ralmetor.wangfou.databinding.LayoutFragmentMeComposeBindingImpl;
import com.ralmetor.wangfou.databinding.LayoutFragmentRecommendBindingImpl;
import com.ralmetor.wangfou.databinding.LayoutFragmentReviewBindingImpl;
import com.ralmetor.wangfou.databinding.LayoutIncentiveFragmentBindingImpl;
import com.ralmetor.wangfou.databinding.LayoutMeritItemBindingImpl;
import com.ralmetor.wangfou.databinding.LayoutShareTypeItemBindingImpl;
import com.ralmetor.wangfou.databinding.LayoutVideoListBindingImpl;
import com.ralmetor.wangfou.databinding.NormalTitleBindingImpl;
import com.ralmetor.wangfou.databinding.PopupMemoryGuideBindingImpl;
import com.ralmetor.wangfou.databinding.RankingItemLayoutBindingImpl;
import com.ralmetor.wangfou.databinding.TabLayoutBindingImpl;
import com.ralmetor.wangfou.databinding.UppaidOrderPopupBindingImpl;
import com.ralmetor.wangfou.databinding.VideoLayoutBindingImpl;
import com.ralmetor.wangfou.databinding.ViewLoadMoreBindingImpl;
import com.ralmetor.wangfou.databinding.WithdrawFragmentBindingImpl;
import com.ralmetor.wangfou.databinding.WithdrawHeadViewBindingImpl;
import com.ralmetor.wangfou.databinding.WithdrawItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, and nothing in this class writes to a table
 * after its static initializer has run, so one instance or many give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes run from 1 to 47 with no gaps or repeats. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, which leaves 0 free to mean that the layout is
   * not one of this mapper's.
   */
  private static final int LAYOUT_ACTIVITYADDUPLINE = 1;

  private static final int LAYOUT_ACTIVITYCOMPOSE = 2;

  private static final int LAYOUT_ACTIVITYCREATORCENTER = 3;

  private static final int LAYOUT_ACTIVITYDEALHINT = 4;

  private static final int LAYOUT_ACTIVITYDEMO = 5;

  private static final int LAYOUT_ACTIVITYDOWNLOAD = 6;

  private static final int LAYOUT_ACTIVITYEDITITEM = 7;

  private static final int LAYOUT_ACTIVITYFIRST = 8;

  private static final int LAYOUT_ACTIVITYH5 = 9;

  private static final int LAYOUT_ACTIVITYH5FORVIDEO = 10;

  private static final int LAYOUT_ACTIVITYHOME = 11;

  private static final int LAYOUT_ACTIVITYINCENTIVE = 12;

  private static final int LAYOUT_ACTIVITYINVITATION = 13;

  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYMYPUBLISH = 15;

  private static final int LAYOUT_ACTIVITYPUBLISH = 16;

  private static final int LAYOUT_ACTIVITYRANKING = 17;

  private static final int LAYOUT_ACTIVITYREVIEW = 18;

  private static final int LAYOUT_ACTIVITYSEARCH = 19;

  private static final int LAYOUT_ACTIVITYSHARE = 20;

  private static final int LAYOUT_ACTIVITYUPLINE = 21;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 22;

  private static final int LAYOUT_ACTIVITYVIPSCREEN = 23;

  /**
   * Indexes are assigned in alphabetical order of the layout names they stand for. Only their
   * distinctness matters to the switch, not their order.
   */
  private static final int LAYOUT_ACTIVITYWITHDRAW = 24;

  private static final int LAYOUT_DOWNLINEITEMLAYOUT = 25;

  private static final int LAYOUT_FEEDBACKLAYOUT = 26;

  private static final int LAYOUT_INCENTIVETASKITEMLAYOUT = 27;

  private static final int LAYOUT_KNOWLEDGESETLAYOUT = 28;

  private static final int LAYOUT_LAYOUTFRAGMENTHOME = 29;

  private static final int LAYOUT_LAYOUTFRAGMENTME = 30;

  private static final int LAYOUT_LAYOUTFRAGMENTMECOMPOSE = 31;

  private static final int LAYOUT_LAYOUTFRAGMENTRECOMMEND = 32;

  private static final int LAYOUT_LAYOUTFRAGMENTREVIEW = 33;

  private static final int LAYOUT_LAYOUTINCENTIVEFRAGMENT = 34;

  private static final int LAYOUT_LAYOUTMERITITEM = 35;

  private static final int LAYOUT_LAYOUTSHARETYPEITEM = 36;

  private static final int LAYOUT_LAYOUTVIDEOLIST = 37;

  private static final int LAYOUT_NORMALTITLE = 38;

  private static final int LAYOUT_POPUPMEMORYGUIDE = 39;

  private static final int LAYOUT_RANKINGITEMLAYOUT = 40;

  private static final int LAYOUT_TABLAYOUT = 41;

  private static final int LAYOUT_UPPAIDORDERPOPUP = 42;

  private static final int LAYOUT_VIDEOLAYOUT = 43;

  private static final int LAYOUT_VIEWLOADMORE = 44;

  private static final int LAYOUT_WITHDRAWFRAGMENT = 45;

  private static final int LAYOUT_WITHDRAWHEADVIEW = 46;

  /**
   * 47 is the highest index and also the number of layouts. Both lookup tables use it as their
   * initial capacity.
   */
  private static final int LAYOUT_WITHDRAWITEMLAYOUT = 47;

  /**
   * Keys are R.layout resource ids and values are the private indexes above. A capacity of 47
   * equals the number of entries the static block adds, so the array starts large enough for all
   * of them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Runs once, when the class is initialised. The field above is declared first, so it is
    // already assigned before these puts run. The order of the puts has no effect, because
    // SparseIntArray keeps its keys sorted for its own binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_add_upline, LAYOUT_ACTIVITYADDUPLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_compose, LAYOUT_ACTIVITYCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_creator_center, LAYOUT_ACTIVITYCREATORCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_deal_hint, LAYOUT_ACTIVITYDEALHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_edit_item, LAYOUT_ACTIVITYEDITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_first, LAYOUT_ACTIVITYFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_h5, LAYOUT_ACTIVITYH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_h5_for_video, LAYOUT_ACTIVITYH5FORVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_incentive, LAYOUT_ACTIVITYINCENTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_invitation, LAYOUT_ACTIVITYINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_my_publish, LAYOUT_ACTIVITYMYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_review, LAYOUT_ACTIVITYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_upline, LAYOUT_ACTIVITYUPLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_vip_screen, LAYOUT_ACTIVITYVIPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    // From here on the resource names no longer share the activity_ prefix, but each entry still
    // pairs one resource id with exactly one index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.downline_item_layout, LAYOUT_DOWNLINEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.feedback_layout, LAYOUT_FEEDBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.incentive_task_item_layout, LAYOUT_INCENTIVETASKITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.knowledge_set_layout, LAYOUT_KNOWLEDGESETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.layout_fragment_home, LAYOUT_LAYOUTFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.layout_fragment_me, LAYOUT_LAYOUTFRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.layout_fragment_me_compose, LAYOUT_LAYOUTFRAGMENTMECOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.layout_fragment_recommend, LAYOUT_LAYOUTFRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.layout_fragment_review, LAYOUT_LAYOUTFRAGMENTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.layout_incentive_fragment, LAYOUT_LAYOUTINCENTIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.layout_merit_item, LAYOUT_LAYOUTMERITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.layout_share_type_item, LAYOUT_LAYOUTSHARETYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.layout_video_list, LAYOUT_LAYOUTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.normal_title, LAYOUT_NORMALTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.popup_memory_guide, LAYOUT_POPUPMEMORYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.ranking_item_layout, LAYOUT_RANKINGITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.tab_layout, LAYOUT_TABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.uppaid_order_popup, LAYOUT_UPPAIDORDERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.video_layout, LAYOUT_VIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.view_load_more, LAYOUT_VIEWLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.withdraw_fragment, LAYOUT_WITHDRAWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.withdraw_head_view, LAYOUT_WITHDRAWHEADVIEW);
    // This is the last entry. Any new layout needs a put here, a new index constant, a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup, or its binding is never created.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralmetor.wangfou.R.layout.withdraw_item_layout, LAYOUT_WITHDRAWITEMLAYOUT);
  }

  /**
   * Builds the binding for a view with a single root. Example: a layoutId of
   * R.layout.activity_home gives index 11 and reaches the LAYOUT_ACTIVITYHOME case; with the tag
   * "layout/activity_home_0" it returns a new ActivityHomeBindingImpl. A layoutId that was never
   * registered gives 0 and goes straight to return null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0 rather than an exception, and the > 0 test below relies on that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views from
      // other layouts never need to carry one here.
      final Object tag = view.getTag();
      // A null tag fails for every registered layout before any case is chosen. It throws a plain
      // RuntimeException, not the IllegalArgumentException used for a tag that is present but
      // wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag. The comparison is written as literal.equals(tag), so a
      // tag of another type, such as an Integer, simply fails the check instead of throwing a
      // ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDUPLINE: {
          // Only the exact string passes. "layout/activity_add_upline_0" builds the binding, while
          // "layout/activity_add_upline_1" or another layout's tag reaches the throw below.
          if ("layout/activity_add_upline_0".equals(tag)) {
            return new ActivityAddUplineBindingImpl(component, view);
          }
          // Throwing here, rather than returning null, stops a view that carries another tag from
          // being bound as this layout. The message includes the received tag so the mismatch can
          // be seen.
          throw new IllegalArgumentException("The tag for activity_add_upline is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPOSE: {
          if ("layout/activity_compose_0".equals(tag)) {
            return new ActivityComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATORCENTER: {
          if ("layout/activity_creator_center_0".equals(tag)) {
            return new ActivityCreatorCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_creator_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALHINT: {
          if ("layout/activity_deal_hint_0".equals(tag)) {
            return new ActivityDealHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deal_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEMO: {
          if ("layout/activity_demo_0".equals(tag)) {
            return new ActivityDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOAD: {
          if ("layout/activity_download_0".equals(tag)) {
            return new ActivityDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITITEM: {
          if ("layout/activity_edit_item_0".equals(tag)) {
            return new ActivityEditItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRST: {
          if ("layout/activity_first_0".equals(tag)) {
            return new ActivityFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYH5: {
          if ("layout/activity_h5_0".equals(tag)) {
            return new ActivityH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYH5FORVIDEO: {
          if ("layout/activity_h5_for_video_0".equals(tag)) {
            return new ActivityH5ForVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5_for_video is invalid. Received: " + tag);
        }
        // This case follows the same pattern as the others. Index 11 pairs with
        // R.layout.activity_home in the static block and with "layout/activity_home_0" in
        // InnerLayoutIdLookup. Changing one of the three without the others breaks the path from
        // tag to layout id to binding.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCENTIVE: {
          if ("layout/activity_incentive_0".equals(tag)) {
            return new ActivityIncentiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_incentive is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITATION: {
          if ("layout/activity_invitation_0".equals(tag)) {
            return new ActivityInvitationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPUBLISH: {
          if ("layout/activity_my_publish_0".equals(tag)) {
            return new ActivityMyPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISH: {
          if ("layout/activity_publish_0".equals(tag)) {
            return new ActivityPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKING: {
          if ("layout/activity_ranking_0".equals(tag)) {
            return new ActivityRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEW: {
          if ("layout/activity_review_0".equals(tag)) {
            return new ActivityReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLINE: {
          if ("layout/activity_upline_0".equals(tag)) {
            return new ActivityUplineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upline is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPSCREEN: {
          if ("layout/activity_vip_screen_0".equals(tag)) {
            return new ActivityVipScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_screen is invalid. Received: " + tag);
        }
        // Index 24 is the last of the activity_ layouts. The later cases use the same check
        // against the layouts whose names have other prefixes.
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLINEITEMLAYOUT: {
          if ("layout/downline_item_layout_0".equals(tag)) {
            return new DownlineItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for downline_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKLAYOUT: {
          if ("layout/feedback_layout_0".equals(tag)) {
            return new FeedbackLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCENTIVETASKITEMLAYOUT: {
          if ("layout/incentive_task_item_layout_0".equals(tag)) {
            return new IncentiveTaskItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for incentive_task_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_KNOWLEDGESETLAYOUT: {
          if ("layout/knowledge_set_layout_0".equals(tag)) {
            return new KnowledgeSetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for knowledge_set_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTHOME: {
          if ("layout/layout_fragment_home_0".equals(tag)) {
            return new LayoutFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTME: {
          if ("layout/layout_fragment_me_0".equals(tag)) {
            return new LayoutFragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTMECOMPOSE: {
          if ("layout/layout_fragment_me_compose_0".equals(tag)) {
            return new LayoutFragmentMeComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_me_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTRECOMMEND: {
          if ("layout/layout_fragment_recommend_0".equals(tag)) {
            return new LayoutFragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTREVIEW: {
          if ("layout/layout_fragment_review_0".equals(tag)) {
            return new LayoutFragmentReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_review is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINCENTIVEFRAGMENT: {
          if ("layout/layout_incentive_fragment_0".equals(tag)) {
            return new LayoutIncentiveFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_incentive_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMERITITEM: {
          if ("layout/layout_merit_item_0".equals(tag)) {
            return new LayoutMeritItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_merit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARETYPEITEM: {
          if ("layout/layout_share_type_item_0".equals(tag)) {
            return new LayoutShareTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOLIST: {
          if ("layout/layout_video_list_0".equals(tag)) {
            return new LayoutVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_list is invalid. Received: " + tag);
        }
        // Example of a failing call: layoutId R.layout.normal_title gives index 38, and a view
        // tagged "layout/tab_layout_0" lands here and throws, even though that string is a valid
        // tag for index 41.
        case  LAYOUT_NORMALTITLE: {
          if ("layout/normal_title_0".equals(tag)) {
            return new NormalTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for normal_title is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMEMORYGUIDE: {
          if ("layout/popup_memory_guide_0".equals(tag)) {
            return new PopupMemoryGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_memory_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKINGITEMLAYOUT: {
          if ("layout/ranking_item_layout_0".equals(tag)) {
            return new RankingItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ranking_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TABLAYOUT: {
          if ("layout/tab_layout_0".equals(tag)) {
            return new TabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UPPAIDORDERPOPUP: {
          if ("layout/uppaid_order_popup_0".equals(tag)) {
            return new UppaidOrderPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uppaid_order_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLAYOUT: {
          if ("layout/video_layout_0".equals(tag)) {
            return new VideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADMORE: {
          if ("layout/view_load_more_0".equals(tag)) {
            return new ViewLoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_WITHDRAWFRAGMENT: {
          if ("layout/withdraw_fragment_0".equals(tag)) {
            return new WithdrawFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for withdraw_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WITHDRAWHEADVIEW: {
          if ("layout/withdraw_head_view_0".equals(tag)) {
            return new WithdrawHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for withdraw_head_view is invalid. Received: " + tag);
        }
        // Last case. Each index from 1 to 47 in the lookup has exactly one case, so a registered
        // layout always either returns a binding or throws.
        case  LAYOUT_WITHDRAWITEMLAYOUT: {
          if ("layout/withdraw_item_layout_0".equals(tag)) {
            return new WithdrawItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for withdraw_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP. Every registered
    // index returns or throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. Only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same index lookup as the single-view form. An unregistered layout skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout whose first view has no tag throws the same RuntimeException as the
      // single-view form. A tag that is present is not compared with anything.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here with null, whatever the layout id. This method
    // builds no binding from an array of views.
    return null;
  }

  /**
   * Turns a root-view tag back into the R.layout id it belongs to. Example:
   * "layout/normal_title_0" yields R.layout.normal_title, while null or an unlisted tag such as
   * "layout/normal_title_1" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 before the nested table is read, so the holder class is not initialised on
    // this path.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the HashMap of 47
    // entries is built on the first lookup with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is present, because unboxing a null would throw. 0
    // serves as the not-found result, the same convention the layout lookup uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding-variable id. 0 gives "_all", 1 gives "headerBean", and any other id, negatives
   * included, gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding a new instance of the base-adapters mapper from the
   * androidx data-binding library. Nothing is cached, so callers should not rely on getting the
   * same instance twice.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A capacity of 1 matches the single mapper added. The fully qualified name is needed because
    // that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for variable-id names. Because it is a nested static class, its table is built only
   * when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 2 matches the two entries, whose keys are the variable ids 0 and 1.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is mapped explicitly, so convertBrIdToString(0) returns a name rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "headerBean");
    }
  }

  /**
   * Reverse path by way of the tag. Keys are the exact tag strings that the cases in getDataBinder
   * compare against, and values are R.layout ids. A key that differed by one character from its
   * case's literal would let getLayoutId succeed while getDataBinder throws for the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 47 rounds up to a 64-slot table whose resize threshold is 48 (64 × 0.75). That
     * threshold is above the 47 entries, so filling the map never resizes it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Each key is spelled exactly like the literal in the matching case of getDataBinder. Each
      // value is the same R.layout id that the outer static block maps to an index.
      sKeys.put("layout/activity_add_upline_0", com.ralmetor.wangfou.R.layout.activity_add_upline);
      sKeys.put("layout/activity_compose_0", com.ralmetor.wangfou.R.layout.activity_compose);
      sKeys.put("layout/activity_creator_center_0", com.ralmetor.wangfou.R.layout.activity_creator_center);
      sKeys.put("layout/activity_deal_hint_0", com.ralmetor.wangfou.R.layout.activity_deal_hint);
      sKeys.put("layout/activity_demo_0", com.ralmetor.wangfou.R.layout.activity_demo);
      sKeys.put("layout/activity_download_0", com.ralmetor.wangfou.R.layout.activity_download);
      sKeys.put("layout/activity_edit_item_0", com.ralmetor.wangfou.R.layout.activity_edit_item);
      sKeys.put("layout/activity_first_0", com.ralmetor.wangfou.R.layout.activity_first);
      sKeys.put("layout/activity_h5_0", com.ralmetor.wangfou.R.layout.activity_h5);
      sKeys.put("layout/activity_h5_for_video_0", com.ralmetor.wangfou.R.layout.activity_h5_for_video);
      sKeys.put("layout/activity_home_0", com.ralmetor.wangfou.R.layout.activity_home);
      sKeys.put("layout/activity_incentive_0", com.ralmetor.wangfou.R.layout.activity_incentive);
      sKeys.put("layout/activity_invitation_0", com.ralmetor.wangfou.R.layout.activity_invitation);
      sKeys.put("layout/activity_login_0", com.ralmetor.wangfou.R.layout.activity_login);
      sKeys.put("layout/activity_my_publish_0", com.ralmetor.wangfou.R.layout.activity_my_publish);
      sKeys.put("layout/activity_publish_0", com.ralmetor.wangfou.R.layout.activity_publish);
      sKeys.put("layout/activity_ranking_0", com.ralmetor.wangfou.R.layout.activity_ranking);
      sKeys.put("layout/activity_review_0", com.ralmetor.wangfou.R.layout.activity_review);
      sKeys.put("layout/activity_search_0", com.ralmetor.wangfou.R.layout.activity_search);
      sKeys.put("layout/activity_share_0", com.ralmetor.wangfou.R.layout.activity_share);
      sKeys.put("layout/activity_upline_0", com.ralmetor.wangfou.R.layout.activity_upline);
      sKeys.put("layout/activity_video_player_0", com.ralmetor.wangfou.R.layout.activity_video_player);
      sKeys.put("layout/activity_vip_screen_0", com.ralmetor.wangfou.R.layout.activity_vip_screen);
      // Keys are distinct strings, so no put overwrites an earlier one. A repeated key would
      // silently keep only the last value.
      sKeys.put("layout/activity_withdraw_0", com.ralmetor.wangfou.R.layout.activity_withdraw);
      sKeys.put("layout/downline_item_layout_0", com.ralmetor.wangfou.R.layout.downline_item_layout);
      sKeys.put("layout/feedback_layout_0", com.ralmetor.wangfou.R.layout.feedback_layout);
      sKeys.put("layout/incentive_task_item_layout_0", com.ralmetor.wangfou.R.layout.incentive_task_item_layout);
      sKeys.put("layout/knowledge_set_layout_0", com.ralmetor.wangfou.R.layout.knowledge_set_layout);
      sKeys.put("layout/layout_fragment_home_0", com.ralmetor.wangfou.R.layout.layout_fragment_home);
      sKeys.put("layout/layout_fragment_me_0", com.ralmetor.wangfou.R.layout.layout_fragment_me);
      sKeys.put("layout/layout_fragment_me_compose_0", com.ralmetor.wangfou.R.layout.layout_fragment_me_compose);
      sKeys.put("layout/layout_fragment_recommend_0", com.ralmetor.wangfou.R.layout.layout_fragment_recommend);
      sKeys.put("layout/layout_fragment_review_0", com.ralmetor.wangfou.R.layout.layout_fragment_review);
      sKeys.put("layout/layout_incentive_fragment_0", com.ralmetor.wangfou.R.layout.layout_incentive_fragment);
      sKeys.put("layout/layout_merit_item_0", com.ralmetor.wangfou.R.layout.layout_merit_item);
      sKeys.put("layout/layout_share_type_item_0", com.ralmetor.wangfou.R.layout.layout_share_type_item);
      sKeys.put("layout/layout_video_list_0", com.ralmetor.wangfou.R.layout.layout_video_list);
      sKeys.put("layout/normal_title_0", com.ralmetor.wangfou.R.layout.normal_title);
      sKeys.put("layout/popup_memory_guide_0", com.ralmetor.wangfou.R.layout.popup_memory_guide);
      sKeys.put("layout/ranking_item_layout_0", com.ralmetor.wangfou.R.layout.ranking_item_layout);
      sKeys.put("layout/tab_layout_0", com.ralmetor.wangfou.R.layout.tab_layout);
      sKeys.put("layout/uppaid_order_popup_0", com.ralmetor.wangfou.R.layout.uppaid_order_popup);
      sKeys.put("layout/video_layout_0", com.ralmetor.wangfou.R.layout.video_layout);
      sKeys.put("layout/view_load_more_0", com.ralmetor.wangfou.R.layout.view_load_more);
      sKeys.put("layout/withdraw_fragment_0", com.ralmetor.wangfou.R.layout.withdraw_fragment);
      sKeys.put("layout/withdraw_head_view_0", com.ralmetor.wangfou.R.layout.withdraw_head_view);
      // Last of the 47 tag entries. The tags here, the case literals and the outer lookup must all
      // list the same layouts.
      sKeys.put("layout/withdraw_item_layout_0", com.ralmetor.wangfou.R.layout.withdraw_item_layout);
    }
  }
}
