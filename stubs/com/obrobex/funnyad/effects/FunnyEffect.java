// Stand-in for the funny-ad animation effect type (com.obrobex.funnyad.effects.FunnyEffect).
package com.obrobex.funnyad.effects;

public interface FunnyEffect {
}
