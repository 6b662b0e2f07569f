package mm.cws.telenor.app.mvp.model.in_app_user_info;

import java.util.Set;

/**
 * What the app keeps per user as JSON: the ids of the dynamic notifications the user has seen.
 */
public class UserInfo {

    private Set<Long> dynamicNotiInfo;

    public Set<Long> getDynamicNotiInfo() {
        return dynamicNotiInfo;
    }

    public void setDynamicNotiInfo(Set<Long> dynamicNotiInfo) {
        this.dynamicNotiInfo = dynamicNotiInfo;
    }
}
