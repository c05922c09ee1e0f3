/*
 * Two event handlers are tied to a charm item. The first cancels a right-click with
 * goety:totem_of_roots on goety:dark_altar when orthodox mode is off and the nearby containers
 * hold exactly the ingredient set checked below, then sends the player a translated message. The
 * second listens to player hurt events at highest priority. If the damage would drop the player to
 * zero health or less, the player has a SubstituteDollItem in a charm curio slot and holds at
 * least 100 souls, it spends them. The player then swaps places with their lowest-health owned
 * servant within 20 blocks, and that servant takes the blow instead.
 */
package com.example.noarmor.event;

import com.Polarice3.Goety.api.entities.IOwned;
import com.Polarice3.Goety.utils.SEHelper;
import com.example.noarmor.OrthodoxModeTracker;
import com.example.noarmor.item.SubstituteDollItem;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class SubstituteDollHandler {

    private static final List<Item> RECIPE_ITEMS = List.of(
            Items.f_42584_, Items.f_42584_, Items.f_42584_, Items.f_42584_);

    /**
     * Each check returns without touching the event, so the click proceeds as usual. Only when
     * every filter passes and the recipe matches is the interaction cancelled and the message
     * sent.
     */
    @SubscribeEvent
    public void onDarkAltarInteract(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) return;

        // 检查玩家手持物品是否为 totem_of_roots
        ResourceLocation heldId = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
        // The registry id is compared as text; an item with no registry key (null) counts as no
        // match.
        if (heldId == null || !"goety:totem_of_roots".equals(heldId.toString())) return;

        // 检查目标方块是否为 dark_altar
        ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(event.getLevel().m_8055_(event.getPos()).m_60734_());
        if (blockId == null || !"goety:dark_altar".equals(blockId.toString())) return;

        // 正统模式开启时放行
        if (OrthodoxModeTracker.isEnabled(event.getLevel()))
            return;
        // 检查祭坛周围物品是否为 totem_of_otherdying 的配方
        if (isTotemOfOtherdyingRecipe(event.getLevel(), event.getPos())) {
            event.setCanceled(true);
            event.getEntity().m_5661_(Component.m_237115_("message.noarmor.orthodox_only"), true);
        }
    }

    /**
     * Scans the 15x7x15 box around the altar (offsets -7..7, -3..3, -7..7), which includes the
     * altar position itself. It sums item counts across every slot of every block entity that
     * exposes an item handler. Pearl, dust and core counts add full stack sizes, while each other
     * non-empty slot adds 1, so one stray item anywhere fails the match. Example: a pearl stack of
     * 1, two dust stacks of 1 each and a core stack of 1 give 1, 2, 1, 0, which returns true.
     */
    private boolean isTotemOfOtherdyingRecipe(Level level, BlockPos altarPos) {
        // 扫描祭坛周围 15x7x15 区域
        int enderPearls = 0;
        int graveDust = 0;
        int mysticCore = 0;
        int otherItems = 0;

        for (BlockPos pos : BlockPos.m_121940_(
                altarPos.m_7918_(-7, -3, -7),
                altarPos.m_7918_(7, 3, 7))) {

            BlockEntity be = level.m_7702_(pos);
            // Positions without a block entity can hold no inventory and are skipped.
            if (be == null) continue;

            Optional<IItemHandler> cap = be.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve();

            if (cap.isPresent()) {
                IItemHandler handler = cap.get();
                for (int i = 0; i < handler.getSlots(); i++) {
                    ItemStack stack = handler.getStackInSlot(i);
                    if (!stack.m_41619_()) {
                        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                        // An unregistered item maps to an empty id, which matches none of the
                        // three ids and so counts toward otherItems.
                        String idStr = id != null ? id.toString() : "";
                        if ("minecraft:ender_pearl".equals(idStr)) {
                            enderPearls += stack.m_41613_();
                        } else if ("goety:grave_dust".equals(idStr)) {
                            graveDust += stack.m_41613_();
                        } else if ("goety:mystic_core".equals(idStr)) {
                            mysticCore += stack.m_41613_();
                        } else {
                            otherItems++;
                        }
                    }
                }
            }
        }

        // ender_pearl × 1, grave_dust × 2, mystic_core × 1，无其他物品
        return enderPearls == 1 && graveDust == 2 && mysticCore == 1 && otherItems == 0;
    }

    /**
     * Any unmet condition below returns early and leaves the damage untouched.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        // 该伤害会导致死亡（伤害值 >= 当前生命值）
        if (player.m_21223_() - event.getAmount() > 0) return;

        // 身上有 totem_of_otherdying 在饰品栏
        ICuriosItemHandler curiosHandler = CuriosApi.getCuriosInventory(player).orElse(null);
        if (curiosHandler == null) return;

        // Only curios of the "charm" slot type are searched; a doll in any other slot does not
        // count.
        boolean hasDoll = curiosHandler.findCurios("charm").stream()
                .anyMatch(s -> s.stack().m_41720_() instanceof SubstituteDollItem);
        if (!hasDoll) return;

        // 检查玩家魂能是否 >= 100
        if (SEHelper.getSoulAmountInt(player) < 100) return;

        // 查找玩家 20 格内血量最低的召唤生物（Goety IOwned 所有权匹配）
        AABB aabb = player.m_20191_().m_82400_(20.0);
        // Holds the owned servant with the lowest current health found so far. Because the
        // comparison is strict, a tie keeps the first entity seen.
        LivingEntity closestServant = null;
        double lowestHealth = Double.MAX_VALUE;

        for (Entity entity : player.m_9236_().m_45976_(Entity.class, aabb)) {
            // Keeps only living entities other than the player that implement IOwned and whose
            // owner id equals the player's UUID. A null owner id is rejected before equals is
            // called.
            if (!(entity instanceof LivingEntity living)
                    || entity == player
                    || !(entity instanceof IOwned owned)
                    || owned.getOwnerId() == null
                    || !owned.getOwnerId().equals(player.m_20148_())) continue;

            if (living.m_21223_() < lowestHealth) {
                lowestHealth = living.m_21223_();
                closestServant = living;
            }
        }

        // With no qualifying servant, no souls are spent and the damage goes through.
        if (closestServant == null) return;

        // 扣除魂能
        SEHelper.decreaseSouls(player, 100);

        // 取消伤害，与该召唤生物交换位置，并让其承受致死伤害
        event.setCanceled(true);
        // The amount is zeroed as well as the event cancelled, so a listener that still receives
        // the cancelled event reads no damage.
        event.setAmount(0.0F);

        // Both positions are captured before either teleport, since after moving the player its
        // position would no longer be the spot the servant must go to.
        Vec3 playerPos = player.m_20182_();
        Vec3 servantPos = closestServant.m_20182_();
        player.m_6021_(servantPos.f_82479_, servantPos.f_82480_, servantPos.f_82481_);
        closestServant.m_6021_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);
        // The servant is hit with the original damage source at Float.MAX_VALUE, so it takes the
        // lethal blow in the player's place.
        closestServant.m_6469_(event.getSource(), Float.MAX_VALUE);

        // 效果
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 40, 1, false, false, true));
        player.m_5661_(Component.m_237115_("message.noarmor.doll_triggered"), true);
    }
}
