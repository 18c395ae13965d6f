/*
 * Builds the Koin module once, when the class is first loaded, by letting a JuneModuleDeclarations
 * created with 17 register its declarations into a new Module.
 */
package com.zaltafen.june.core.di;

import com.zaltafen.june.di.JuneModuleDeclarations;

import org.koin.core.module.Module;

public abstract class CoreModuleKt {
    public static final Module coreModule;

    static {
        JuneModuleDeclarations declarations = new JuneModuleDeclarations(17);
        Module module = new Module();
        declarations.invoke(module);
        coreModule = module;
    }
}
