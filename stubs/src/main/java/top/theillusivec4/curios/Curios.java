// Stand-in for Curios' mod class. Its slots come from the loaded data (CurioInventory).
package top.theillusivec4.curios;

import net.minecraftforge.fml.common.Mod;

@Mod("curios")
public class Curios {
}
