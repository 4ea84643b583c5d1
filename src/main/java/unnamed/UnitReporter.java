package unnamed;

public final class UnitReporter implements Runnable {
    public final void run() {
        try {
            final Player instance = Player.getInstance();
            for (int i = 0; i < instance.activeSlots.length; ++i) {
                final ClockedEffectState clockedEffectState;
                if (GameClient.shouldAttack(clockedEffectState = instance.activeSlots[i])) {
                    PacketSender.getInstance().sendOptionalIntChecked(clockedEffectState.kind, 1);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    UnitReporter() {
    }

    static {
        Static.regClass(109);
        cinitclone();
    }

    public static void cinitclone() {
        NHQuyet.regClass(26);
        _cinitclone();
    }

    private static int[] constants;

    public static void _cinitclone() {
        constants = new int[2];
        constants[0] = 0x30 & ~0x30;
        constants[1] = 1;
    }

    public static void _clears() {
        UnitReporter.constants = null;
    }

    public static void clears() {
        UnitReporter.constants = null;
    }
}
