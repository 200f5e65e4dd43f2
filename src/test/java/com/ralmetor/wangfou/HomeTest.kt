/*
 * Drives the home screen end to end under Robolectric against the in-process TestServer.
 * HomeTestBase seeds the shared TestServer.state under its lock, signs a user in, and builds
 * activities. Its settle helper moves the main looper's clock until a condition holds, so
 * asynchronous loads can finish before a check. HomeTest uses these helpers to check several
 * things: the bottom tabs and category tabs, the paged recommended lists, the category cache, the
 * review list, the Compose "me" rows, and the one-time invitation card. Each test that adds shared
 * categories or sets removes them again in a finally block.
 */
package com.ralmetor.wangfou

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import backend.Binding
import backend.Category
import backend.Kp
import backend.Ks
import backend.Study
import backend.Usr
import backend.now
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.Gson
import com.ralmetor.wangfou.database.dataEmptyHints
import com.ralmetor.wangfou.database.reviewEmptyHints
import com.ralmetor.wangfou.databinding.KnowledgeSetLayoutBinding
import com.ralmetor.wangfou.ui.activity.CreatorCenterActivity
import com.ralmetor.wangfou.ui.activity.DisplayH5Activity
import com.ralmetor.wangfou.ui.activity.FirstActivity
import com.ralmetor.wangfou.ui.activity.HomeActivity
import com.ralmetor.wangfou.ui.activity.InvitationActivity
import com.ralmetor.wangfou.ui.activity.InvitationCardPopup
import com.ralmetor.wangfou.ui.activity.SearchActivity
import com.ralmetor.wangfou.ui.activity.SettingActivity
import com.ralmetor.wangfou.ui.activity.VideoListActivity
import com.ralmetor.wangfou.ui.activity.VipScreenActivity
import com.ralmetor.wangfou.ui.adapter.KnowledgeSetAdapter
import com.ralmetor.wangfou.ui.fragment.HomeFragment
import com.ralmetor.wangfou.ui.fragment.MeFragment
import com.ralmetor.wangfou.ui.fragment.RecommendFragment
import com.ralmetor.wangfou.ui.fragment.ReviewFragment
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Category as AppCategory

/** Shared with KnowledgeSetTest: own users and private sets, so other areas' lists stay as they are. */
abstract class HomeTestBase {
    protected val app: App get() = ApplicationProvider.getApplicationContext()
    /**
     * The same state object backs the backend, so every read or write of it in these tests holds
     * its lock.
     */
    protected val state get() = TestServer.state

    /** Idles the main looper with its clock moving (frames, posted delays) until [done] holds or [ms] pass. */
    protected fun settle(ms: Long = 5_000, done: () -> Boolean = { false }) =
        waitUntil(ms) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16)); done() }

    /** Signs in a user of these tests alone, with no studies, sets, uses or orders left from before. */
    protected fun homeUser(id: Long, name: String): Long {
        // Holding the lock keeps another holder of it from seeing the user half added or half
        // cleared.
        synchronized(state) {
            // Reused ids, such as 901 across several tests, keep one user; the invitation code is
            // "HM" plus the id, so 904 gets "HM904", which the invitation test binds to.
            if (state.user(id) == null) state.users += Usr(userId = id, userName = name, invitationCode = "HM$id", createTime = now())
            // These removals let a reused id start with no studies, sets, use count, member orders
            // or activation codes.
            state.studies.removeAll { it.userId == id }; state.knowledgeSets.removeAll { it.publisher == id }
            state.useCounts.remove(id); state.memberOrders.removeAll { it.payUserId == id }; state.activationCodes.removeAll { it.userId == id }
        }
        // Clearing must come before signIn, or whatever signIn stores locally would be wiped along
        // with the old tab, category cache and flags.
        SPStaticUtils.clear()
        TestServer.signIn(id)
        return id
    }

    /** A private set of [userId] with three points, and (if [study]) their study of it, all points due. */
    protected fun homeSet(userId: Long, title: String, study: Boolean = true, price: Int = 0): String = synchronized(state) {
        // The set id is "home-" plus a fresh state id, and its points are that id with "-1" to
        // "-3" appended.
        val ksId = "home-${state.id()}"
        val points = (1..3).map { Kp(id = state.id(), knowledgePointId = "$ksId-$it", title = "点$it", content = "内容$it", knowledgeSetId = ksId) }
        // publicStates = 0 keeps the set out of the public recommended lists, which
        // categoriesAndRecommendedSets reads as publicStates == 1.
        state.knowledgeSets += Ks(id = state.id(), knowledgeSetId = ksId, title = title, price = price, publisher = userId, publicStates = 0, createTime = now(), knowledgePoints = points.toMutableList())
        // The study goes through state.sync before it is stored; the review card then shows all 3
        // points due.
        if (study) state.studies += Study(state.id(), userId, ksId, createTime = now()).also { state.sync(it) }
        ksId
    }

    /**
     * Throws NoSuchElementException for a set made with study = false.
     */
    protected fun studyId(ksId: String) = synchronized(state) { state.studies.first { it.knowledgeSetId == ksId }.studyId }

    /** HomeActivity as FirstActivity leaves it: the categories asked for first, [tab] the kept tab. */
    protected fun startHome(tab: Int = 0): HomeActivity {
        // The kept bottom tab must be stored before HomeActivity is built, because the new
        // activity opens on it.
        SPStaticUtils.put("selected_tab_index", tab)
        // Loads the categories and waits for them, as FirstActivity would; without this the home
        // pager starts with no pages, as categoriesAnsweringAfterHomeIsBuiltStillShowTheirTabs
        // shows.
        App.categoryModel.initTabs()
        settle { App.categoryModel.tabs.isNotEmpty() }
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { settle(300) }
    }

    /**
     * Index 1 of mFragments is the review tab.
     */
    protected fun reviewList(home: HomeActivity) = (home.mFragments[1] as ReviewFragment).binding.recycleView
    /**
     * single() fails unless the ConcatAdapter holds exactly one KnowledgeSetAdapter among its
     * other adapters, such as a load-more footer.
     */
    protected fun RecyclerView.sets() = (adapter as ConcatAdapter).adapters.filterIsInstance<KnowledgeSetAdapter>().single().items
    protected fun RecyclerView.card(i: Int): KnowledgeSetLayoutBinding {
        // The holder is null until the list has laid that position out, so this waits for a frame
        // first.
        settle { findViewHolderForAdapterPosition(i) is KnowledgeSetAdapter.KnowledgeSetViewHolder }
        return (findViewHolderForAdapterPosition(i) as KnowledgeSetAdapter.KnowledgeSetViewHolder).viewBinding
    }

    /** Pulls to refresh as the gesture does: the spinner on, then the layout's listener. */
    protected fun pull(layout: SwipeRefreshLayout) {
        // Setting isRefreshing does not call the listener, so the private mListener field is read
        // by reflection and invoked directly.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Drains every recorded start, so that started() sees only the starts that follow.
     */
    protected fun clearStarted() { while (shadowOf(app).nextStartedActivity != null) Unit }
    protected fun started(): Intent {
        var i: Intent? = null
        // Polls for up to 3 s and keeps the first intent that appears.
        settle(3_000) { shadowOf(app).nextStartedActivity?.also { i = it } != null }
        return i ?: throw AssertionError("no activity started")
    }
    /**
     * Collects TextView texts depth-first, in child order.
     */
    protected fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Before
    fun startBackend() {
        // Reading the property before every test lets its first access run before any test body.
        TestServer.backend
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeTest : HomeTestBase() {
    /**
     * Counts the statistics not yet consumed that are logged for HomeActivity with this button
     * name.
     */
    private fun logged(button: String) = runBlocking { App.repository.getAllUnConsumedStatistic() }.count { it.pageName == "HomeActivity" && it.buttonName == button }
    private fun homeFragment(home: HomeActivity) = home.mFragments[0] as HomeFragment
    private fun titles(home: HomeActivity) = texts(homeFragment(home).binding.magicIndicator)
    /**
     * findViewsWithText also matches on contained text, so single() keeps only the view whose text
     * equals the title exactly.
     */
    private fun tab(home: HomeActivity, title: String) = ArrayList<View>().also {
        homeFragment(home).binding.magicIndicator.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT)
    }.single { v -> (v as TextView).text == title }
    private fun page(home: HomeActivity, i: Int) = homeFragment(home).mFragments[i] as RecommendFragment

    @Test
    fun homeTabsAreKeptRestoredAndLogged() {
        homeUser(901, "首页用户")
        SPStaticUtils.put("isAgreePrivacy", true)
        // With privacy already agreed, FirstActivity is expected to start HomeActivity and finish
        // itself.
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        val intent = started()
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        assertTrue(first.isFinishing)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        settle(300)
        assertTrue(home.binding.llHome.isSelected)
        assertEquals(0, home.binding.viewPager.currentItem)
        assertEquals(App.categoryModel.tabs.map { it.title }, titles(home))

        // Logging happens asynchronously, so the count is taken before the click and then awaited.
        val before = logged("复习")
        home.binding.llReview.performClick()
        assertEquals(1, home.binding.viewPager.currentItem)
        assertTrue(home.binding.llReview.isSelected && !home.binding.llHome.isSelected && !home.binding.llMine.isSelected)
        assertEquals(1, SPStaticUtils.getInt("selected_tab_index"))
        settle { logged("复习") == before + 1 }
        home.binding.llMine.performClick()
        assertEquals(2, SPStaticUtils.getInt("selected_tab_index"))

        // Built without an intent, this activity must reopen on the bottom tab stored by the last
        // click, which is 2.
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(2, again.binding.viewPager.currentItem)
        assertTrue(again.binding.llMine.isSelected && !again.binding.llHome.isSelected)
    }

    @Test
    fun categoriesAnsweringAfterHomeIsBuiltStillShowTheirTabs() {
        homeUser(901, "首页用户")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The categories were not loaded yet, so the pager starts empty and must fill in once they
        // arrive.
        assertEquals(0, homeFragment(home).binding.viewPager.adapter!!.count)
        App.categoryModel.initTabs() // FirstActivity's request, answering only now
        settle { homeFragment(home).binding.viewPager.adapter!!.count > 0 }
        assertEquals(App.categoryModel.tabs.map { it.title }, titles(home))
        settle { page(home, 0).binding.recycleView.sets().isNotEmpty() }
    }

    @Test
    fun categoriesAndRecommendedSets() {
        homeUser(901, "首页用户")
        val home = startHome()
        val shown = titles(home)
        assertEquals("推荐", shown.first())
        assertEquals(App.categoryModel.tabs.map { it.title }, shown)
        // The expected first page is public sets, newest id first, limited to 10 titles.
        val all = synchronized(state) { state.knowledgeSets.filter { it.publicStates == 1 }.sortedByDescending { it.id }.map { it.title } }
        settle { page(home, 0).binding.recycleView.sets().isNotEmpty() }
        assertEquals(all.take(10), page(home, 0).binding.recycleView.sets().map { it.title })

        val i = shown.indexOf("外语")
        tab(home, "外语").performClick()
        assertEquals(i, homeFragment(home).binding.viewPager.currentItem)
        // The category tab position uses the key "selectedTabPosition", which is separate from the
        // bottom tab's "selected_tab_index".
        assertEquals(i, SPStaticUtils.getInt("selectedTabPosition"))
        settle { page(home, i).binding.recycleView.sets().isNotEmpty() }
        // In the server data, "外语" is the category with id 1.
        assertTrue(page(home, i).binding.recycleView.sets().all { it.categoryId == 1 })
        assertEquals(i, homeFragment(startHome()).binding.viewPager.currentItem) // kept for the next start

        clearStarted()
        homeFragment(home).binding.search.performClick()
        assertEquals(SearchActivity::class.java.name, started().component!!.className)
        homeFragment(home).binding.guild.performClick()
        started().let {
            assertEquals(VideoListActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("type", 0))
        }
    }

    @Test
    fun recommendedSetsPageOnScrollAndRefreshFromTheFirstPage() {
        homeUser(901, "首页用户")
        val added = mutableListOf<String>()
        // Each added set has category 90 and a rising id, so a later n is listed first; the ids go
        // into added for cleanup.
        fun add(n: Int) = synchronized(state) { state.knowledgeSets += Ks(id = state.id(), knowledgeSetId = "page-$n", title = "分页集$n", publisher = 901, categoryId = 90, createTime = now()); added += "page-$n" }
        synchronized(state) { state.categories += Category("90", "分页测试") }
        try {
            (1..12).forEach { add(it) }
            val home = startHome()
            tab(home, "分页测试").performClick()
            val fragment = page(home, homeFragment(home).binding.viewPager.currentItem)
            val list = fragment.binding.recycleView
            settle { list.sets().size == 10 }
            // The first page holds 10 sets, 12 down to 3.
            assertEquals((12 downTo 3).map { "分页集$it" }, list.sets().map { it.title })
            // Showing position 10 brings the footer into view, which loads the remaining 2.
            list.scrollToPosition(10) // the load-more footer comes into view
            settle { list.sets().size == 12 }
            assertEquals((12 downTo 1).map { "分页集$it" }, list.sets().map { it.title })

            add(13)
            // A refresh starts again from the first page, so the new set 13 must come first.
            pull(fragment.binding.refreshLayout)
            settle { list.sets().first().title == "分页集13" }
            settle(500)
            val titles = list.sets().map { it.title }
            // Once the refresh settles, the list is checked against the start of 13 down to 1,
            // however many items it holds.
            assertEquals((13 downTo 1).map { "分页集$it" }.take(titles.size), titles)
            assertFalse(fragment.binding.refreshLayout.isRefreshing)
        } finally {
            // Removing the sets and category 90 here keeps them out of the other tests' lists,
            // even when an assertion fails.
            synchronized(state) { state.knowledgeSets.removeAll { it.knowledgeSetId in added }; state.categories.removeAll { it.id == "90" } }
        }
    }

    @Test
    fun categoriesComeFromTheDayOldCacheAndAnEmptyCategoryShowsAHint() {
        homeUser(901, "首页用户")
        // The tabs below show "乙" (ksCount 5) before "甲" (ksCount 1), while "丙" (ksCount 0) is
        // absent, and "推荐" comes first.
        val cached = listOf(AppCategory("甲", id = "97", ksCount = 1), AppCategory("乙", id = "98", ksCount = 5), AppCategory("丙", id = "99", ksCount = 0))
        SPStaticUtils.put("categories", Gson().toJson(cached))
        // A cache written one minute ago is within 24 h, so initTabs uses it at once without
        // asking the server; that is why the assertion needs no settle.
        SPStaticUtils.put("categories_cache_time", System.currentTimeMillis() - 60_000)
        App.categoryModel.initTabs()
        assertEquals(listOf("推荐", "乙", "甲"), App.categoryModel.tabs.map { it.title }) // no request: within 24 h

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tab(home, "甲").performClick()
        // "甲" is the third tab, so its page is at index 2.
        val fragment = page(home, 2)
        settle { fragment.binding.emptyView.isVisible }
        assertTrue(fragment.binding.emptyHintTv.text.toString() in dataEmptyHints)
        assertFalse(fragment.binding.recycleView.isVisible)

        // A cache 25 h old is out of date, so initTabs fetches again, stores a newer time and
        // replaces the cached categories with the server's own, which include "外语".
        val old = System.currentTimeMillis() - 25 * 3_600_000L
        SPStaticUtils.put("categories_cache_time", old)
        App.categoryModel.initTabs()
        settle { App.categoryModel.tabs.none { it.title == "乙" } && App.categoryModel.tabs.size > 1 }
        assertTrue(SPStaticUtils.getLong("categories_cache_time") > old)
        assertTrue("外语" in SPStaticUtils.getString("categories"))
    }

    @Test
    fun reviewTabShowsMyStudiesWithDueCountsOrTheEmptyHint() {
        val uid = homeUser(902, "复习用户")
        val home = startHome(tab = 1)
        assertEquals(1, home.binding.viewPager.currentItem)
        val fragment = home.mFragments[1] as ReviewFragment
        // The user has no studies yet, so the review list shows one of the reviewEmptyHints.
        settle { fragment.binding.emptyView.isVisible }
        assertTrue(fragment.binding.emptyHintTv.text.toString() in reviewEmptyHints)

        homeSet(uid, "复习集")
        // The set is added after the first load, so only the refresh can bring it in.
        pull(fragment.binding.refreshLayout)
        settle { fragment.binding.recycleView.sets().isNotEmpty() }
        val card = fragment.binding.recycleView.card(0)
        assertEquals("复习集", card.titleLayout.text.toString())
        assertEquals("3", card.reviewCount.text.toString())
        assertTrue(card.reviewBtn.isVisible)
        assertFalse(fragment.binding.emptyView.isVisible)
    }

    @Test
    fun homeComesBackWhenTheSystemRecreatesIt() {
        val uid = homeUser(905, "重建用户")
        homeSet(uid, "重建集")
        App.categoryModel.initTabs()
        settle { App.categoryModel.tabs.isNotEmpty() }
        val i = App.categoryModel.tabs.indexOfFirst { it.title == "外语" }
        SPStaticUtils.put("selectedTabPosition", i)
        // The activity controller is kept so the same activity can be recreated.
        val c = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val list = page(c.get(), i).binding.recycleView
        assertTrue(settle { list.sets().isNotEmpty() })
        val shown = list.sets().map { it.title }
        // After recreate, only supportFragmentManager holds the new fragments; the old references
        // point to the destroyed ones.
        c.recreate() // e.g. on rotation: the system rebuilds the pages through their no-argument constructors
        val pages = c.get().supportFragmentManager.fragments
        val home = pages.filterIsInstance<HomeFragment>().single()
        assertEquals(App.categoryModel.tabs.map { it.title }, texts(home.binding.magicIndicator))
        // FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<position>", so the
        // restored page for tab i is found by that tag.
        val restored = home.childFragmentManager.findFragmentByTag("android:switcher:${home.binding.viewPager.id}:$i") as RecommendFragment
        assertTrue(settle { restored.binding.recycleView.sets().map { it.title } == shown }) // the same category's sets
        val review = pages.filterIsInstance<ReviewFragment>().single()
        assertTrue(settle { review.binding.recycleView.sets().map { it.title } == listOf("重建集") })
    }

    @Test
    fun meTabShowsTheUserAndItsRowsOpenTheirScreens() {
        homeUser(903, "我的用户")
        val home = startHome(tab = 2)
        val compose = (home.mFragments[2] as MeFragment).binding.compose
        // Finds the first ViewRootForTest under the Compose view, searching depth-first.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Matches a semantics node that carries the label among its texts and also has a click
        // action.
        fun node(label: String) = root(compose)?.let { nodes(it.semanticsOwner.rootSemanticsNode) }
            ?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } && SemanticsActions.OnClick in n.config }
        settle { node("我的用户") != null }
        fun tap(label: String): Intent {
            clearStarted()
            // Invokes the node's click action directly, then waits for the screen that the click
            // starts.
            node(label)!!.config[SemanticsActions.OnClick].action!!.invoke()
            return started()
        }
        assertEquals("editUserInfo", tap("我的用户").getStringExtra("pageName"))
        tap("使用教程").let {
            assertEquals(VideoListActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("type", 0))
        }
        assertEquals(VipScreenActivity::class.java.name, tap("会员中心").component!!.className)
        assertEquals(InvitationActivity::class.java.name, tap("邀请送现金").component!!.className)
        assertEquals(CreatorCenterActivity::class.java.name, tap("创作者中心").component!!.className)
        assertEquals(SettingActivity::class.java.name, tap("设置").component!!.className)
    }

    @Test
    fun invitationCardShowsOnceConsumedAndOpensTheSet() {
        val uid = homeUser(904, "邀请人")
        val ks = homeSet(uid, "邀请集", study = false)
        // The binding pairs the inviter's code "HM904" with the set and starts with consumed other
        // than 1, which is checked below.
        val binding = synchronized(state) { Binding(state.id(), "HM904", ks, "127.0.0.1", now()).also { state.bindings += it } }
        // The card is added straight to the window's decor view, so it is looked for among that
        // view's children.
        fun popup(home: HomeActivity) = (home.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) } }.filterIsInstance<InvitationCardPopup>().firstOrNull()
        val home = startHome()
        settle { popup(home) != null }
        val card = popup(home)!!
        assertEquals("邀请人 邀请你学习", card.name.text.toString())
        assertEquals("邀请集", card.title.text.toString())
        // Showing the card must mark the binding consumed on the server.
        settle { synchronized(state) { binding.consumed == 1 } }

        clearStarted()
        card.confirm.performClick()
        started().let {
            assertEquals(DisplayH5Activity::class.java.name, it.component!!.className)
            assertEquals(ks, it.getStringExtra("knowledgeSetId"))
            assertEquals("邀请集", it.getStringExtra("title"))
        }
        // Confirming also stores the set in KnowledgeModel and removes the card from its parent.
        assertEquals(ks, KnowledgeModel.knowledgeSet.knowledgeSetId)
        assertNull(card.parent)

        val again = startHome()
        settle(1_000)
        // The binding is consumed, so a later home start shows no card.
        assertNull(popup(again))
    }
}
