/*
 * Declares an empty view model for the category screen that holds no state.
 */
package mm.cws.telenor.app.mytune.category

import androidx.lifecycle.ViewModel

class CategoryViewModel : ViewModel()
