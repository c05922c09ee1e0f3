// Stand-in for Goety's IWand. Marks an item as a wand.
package com.Polarice3.Goety.api.items.magic;

public interface IWand {
}
