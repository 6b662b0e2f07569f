package mm.cws.telenor.app.mytune.home;

/**
 * HiltMyTuneHomeFragment casts its component to this type before injecting.
 */
public interface HomeFragmentComponent {
    void injectHomeFragment(MyTuneHomeFragment myTuneHomeFragment);
}
