/*
 * Builds the navigation action to the search screen, putting the query string into the argument
 * bundle under the "query" key and pairing it with the action id.
 */
package mm.cws.telenor.app.mytune.tunelist

import android.os.Bundle
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

public class TuneListFragmentDirections private constructor() {
  private data class ActionToSearchFragment(val query: String) : NavDirections {

    override fun getArguments(): Bundle = Bundle().apply {
      putString("query", this@ActionToSearchFragment.query)
    }

    override fun getActionId(): Int = R.id.action_to_searchFragment
  }

  public companion object {
    public fun actionToSearchFragment(query: String): NavDirections = ActionToSearchFragment(query)
  }
}
