package net.mcreator.withernb.items;

import net.mcreator.withernb.entities.WitherBulletEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WitherGunItem extends Item {

    public WitherGunItem(Properties properties) {
        super(properties);
    }

    // Начало использования предмета (ПКМ)
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Начинаем анимацию использования (зажатие ПКМ)
        player.m_6672_(hand);

        // Consume makes the item keep being used while the button is held, which drives onUseTick.
        return InteractionResultHolder.m_19096_(stack);
    }

    // Сколько тиков можно "держать" (бесконечно)
    @Override
    public int m_8105_(ItemStack stack) {
        // 72000 ticks is an hour of holding, so in practice use never runs out.
        return 72000; // очень много, чтобы можно было держать бесконечно
    }

    // Тип анимации использования
    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    // Логика стрельбы — вызывается каждый тик пока игрок держит ПКМ
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (!(entity instanceof Player player)) return;

        // Counts ticks since use began. Example: remaining 71996 gives 4, an even number, so a
        // shot fires.
        int timeUsed = this.m_8105_(stack) - remainingUseDuration;

        // The parity check comes before the client check, so both sides skip odd ticks the same
        // way.
        if (timeUsed % 2 != 0) return; // стрельба каждые 2 тика

        if (level.f_46443_) return; // стрельба только на сервере

        // Вектор направления взгляда
        Vec3 look = player.m_20154_();

        // Позиция спавна пули (немного ниже глаз + вперед)
        Vec3 spawnPos = player.m_146892_()
                .m_82549_(look.m_82490_(1.0)) // 1 блок вперед
                .m_82492_(0, 0.5, 0); // чуть ниже глаз

        // Создаём пулю
        WitherBulletEntity bullet = new WitherBulletEntity(level, player, look, 3.0F);
        bullet.m_146884_(spawnPos);
        level.m_7967_(bullet);

        // Урон предмету за каждый выстрел
        stack.m_41622_(1, player, p -> p.m_21190_(p.m_7655_()));
    }

    // Эффект зачарованного свечения
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
