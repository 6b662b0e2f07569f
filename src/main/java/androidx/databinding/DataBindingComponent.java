package androidx.databinding;

/**
 * The app's data-binding component, as the data-binding compiler generates it (hand-written here):
 * one getter per class that declares instance @BindingAdapter methods. binding2/DataBindingComponentImpl
 * implements it and MvpApp installs it with DataBindingUtil.setDefaultComponent.
 */
public interface DataBindingComponent {
    mm.cws.telenor.app.binding2.ViewBindingAdapters getViewBindingAdapters();
}
