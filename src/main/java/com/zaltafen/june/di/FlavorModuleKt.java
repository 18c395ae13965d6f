/*
 * Builds one Koin module when the class loads: a JuneModuleDeclarations created with 22 fills an
 * empty module through invoke, which is then published as flavorModule.
 */
package com.zaltafen.june.di;

/** Koin module holding the flavor-specific definitions. */
public abstract class FlavorModuleKt {

  public static final org.koin.core.module.Module flavorModule;

  static {
    JuneModuleDeclarations declarations = new JuneModuleDeclarations(22);
    org.koin.core.module.Module module = new org.koin.core.module.Module();
    declarations.invoke(module);
    flavorModule = module;
  }
}
