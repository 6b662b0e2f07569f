/*
 * Declares one method that injects dependencies into an AlbumDetailsFragment.
 */
package mm.cws.telenor.app.mytune.search.albumdetails;

public interface AlbumDetailsFragmentComponent {
    void injectAlbumDetailsFragment(AlbumDetailsFragment injectee);
}
