package mm.cws.telenor.app.mvp.view.services

import androidx.fragment.app.Fragment

/** A screen the dashboard keeps its toolbar for; nothing in the app opens it yet. */
class ServiceDetailFragment : Fragment()
