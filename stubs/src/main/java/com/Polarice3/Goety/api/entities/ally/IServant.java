// Stand-in for Goety's IServant.
package com.Polarice3.Goety.api.entities.ally;

import com.Polarice3.Goety.api.entities.IOwned;

public interface IServant extends IOwned {
    void setFollowing();

    boolean isFollowing();
}
