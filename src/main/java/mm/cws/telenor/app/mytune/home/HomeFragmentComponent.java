package mm.cws.telenor.app.mytune.home;

/**
 * MyTuneBaseFragment casts its component to this type before injecting.
 */
public interface HomeFragmentComponent {
    void injectHomeFragment(MyTuneHomeFragment myTuneHomeFragment);
}
