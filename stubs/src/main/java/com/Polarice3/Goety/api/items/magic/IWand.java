// Stand-in for Goety's IWand: a small working replacement, not Goety's code. Marks an item as a wand.
package com.Polarice3.Goety.api.items.magic;

public interface IWand {
}
