package mm.cws.telenor.app.features

import androidx.fragment.app.Fragment

/** A screen the dashboard keeps its toolbar for; nothing in the app opens it yet. */
class FeatureFragment : Fragment()
