/*
 * Wraps a Material TabLayout so that tabs are found and selected by PackTab id instead of by
 * position. addTabs stores each PackTab as the tab's tag, and findTab, selectTab and the selection
 * callback read it back through getPackTab. addTabSelectedListener wraps a lambda in
 * TabSelectedCallback, whose base PackTabListener logs events and treats a reselect before any
 * selection as a selection. selectTab only finds tabs already added, so tabs must be added before
 * it is called.
 */
package mm.cws.telenor.app.mvp.view.shop.packs

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import mm.cws.telenor.app.R
import mm.cws.telenor.app.utils.AppLogger

/**
 * Builds the pack tabs on tabLayout. With customView, itemLayout must contain a TextView with id
 * R.id.tabTitle.
 */
class PackTabController(
  private val tabLayout:TabLayout,
  private val customView:Boolean = true,
  private val itemLayout:Int = R.layout.layout_tab_packs_revamp) {

    /**
     * The tab view is inflated with tabLayout as its parent so that it gets layout params, but it
     * is not attached, because setCustomView places it in the tab.
     */
    private fun createTabView(title:String):View{
        return LayoutInflater.from(tabLayout.context)
            .inflate(itemLayout,tabLayout,false)
            .apply { findViewById<TextView>(R.id.tabTitle).text = title }
    }

    /**
     * Selection happens at once, and only the strip scroll is deferred by 500 ms; each call posts
     * another scroll.
     */
    private fun selectTabDelayed(tab:TabLayout.Tab){
        tab.select()
        tabLayout.postDelayed({
            scrollTabToCenter(tab)
        },500)
    }
    private fun scrollTabToCenter(tab:TabLayout.Tab){
        // The offset of 0f puts the indicator exactly on the tab, and false leaves the selected
        // text state as it is.
        tabLayout.setScrollPosition(tab.position,0f,false)
    }
    fun setTabs(tabs:List<PackTab>){
        addTabs(*tabs.toTypedArray())
    }
    fun setTabsFromPairs(vararg tabs:Pair<String,String>){
        // Each pair is read as id first and title second; for example, "data" to "Data" gives
        // PackTab("data","Data").
        val packTabs = tabs.map { PackTab(it.first,it.second) }
        setTabs(packTabs)
    }

    fun addTabs(vararg tabs:PackTab){

        tabs.forEach {
            val tab = tabLayout.newTab()
            // With customView false, the title is set as plain tab text and itemLayout is not
            // used.
            if(customView) tab.setCustomView(createTabView(it.title)) else tab.setText(it.title)
            // The tag is what findTab and getPackTab read later, so tabs added directly on
            // tabLayout without it can never be matched by id.
            tab.setTag(it)
            tabLayout.addTab(tab)
        }

    }

    fun findTab(id:String):TabLayout.Tab?{
        // This is a linear scan in tab order, so with duplicate ids the earliest tab wins, and
        // untagged tabs are skipped.
        for(i in 0 until tabLayout.tabCount){
            val tab = getTabAt(i)
            if(id == tab?.getPackTab()?.id) {
                return tab
            }
        }
        return null
    }

    fun getSelectedTab():TabLayout.Tab?{
        // selectedTabPosition is -1 when nothing is selected, which makes getTabAt return null.
        return getTabAt(tabLayout.selectedTabPosition)
    }

    fun getTabAt(i:Int):TabLayout.Tab?{
        return tabLayout.getTabAt(i)
    }

    fun addTabSelectedListener(tabSelectedListener:(TabLayout.Tab,PackTab)->Unit){
        // Every call registers one more listener, and none is ever removed here, so repeated calls
        // deliver each selection several times.
        tabLayout.addOnTabSelectedListener(TabSelectedCallback(tabSelectedListener))
    }


    /**
     * Passes on only tabs carrying a PackTab. super.onTabSelected runs first, so skipFirst is
     * cleared even for ignored tabs.
     */
    class TabSelectedCallback(private val listener:(TabLayout.Tab,PackTab)->Unit):PackTabListener(){
        override fun onTabSelected(tab:TabLayout.Tab?) {
            super.onTabSelected(tab)
            tab?:return
            val packTab = tab.getPackTab()?:return
            listener.invoke(tab,packTab)
        }
    }

    /**
     * Selects tab associated with id
     */
    fun selectTab(id:String?){
        id?:return
        // A null id or an id without a matching tab selects nothing and does not fall back to
        // another tab.
        val tab = findTab(id)?:return
        selectTabDelayed(tab)
    }

    open class PackTabListener : TabLayout.OnTabSelectedListener {
        // until a tab has been selected, a reselect is handled as a selection
        private var skipFirst = true
        override fun onTabReselected(tab:TabLayout.Tab?) {
            AppLogger.logTagged("PackTabController","onTabReselected: ${tab?.position} --> ${tab?.tag}")
            // Dispatches to the override, so TabSelectedCallback receives the first reselect as a
            // selection.
            if(skipFirst) onTabSelected(tab)
            skipFirst = false
        }

        override fun onTabSelected(tab:TabLayout.Tab?) {
            AppLogger.logTagged("PackTabController","onTabSelected: ${tab?.position} --> ${tab?.tag}")
            skipFirst = false
        }

        override fun onTabUnselected(tab:TabLayout.Tab?) {
            AppLogger.logTagged("PackTabController","onTabUnselected: ${tab?.position} --> ${tab?.tag}")
        }

    }
}
