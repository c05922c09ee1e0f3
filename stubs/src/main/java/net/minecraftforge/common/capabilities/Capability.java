// Stand-in for Forge's Capability: plain, not Forge's code.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
