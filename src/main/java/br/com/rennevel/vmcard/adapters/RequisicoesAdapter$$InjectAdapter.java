/*
 * Dagger binding that fills RequisicoesAdapter's injected field. attach looks up the
 * ContainerManager binding by its key, getDependencies reports that binding to the graph, and
 * injectMembers copies the resolved instance into containerManager. attach must run before
 * injectMembers, because until then the binding field is null.
 */
package br.com.rennevel.vmcard.adapters;

import br.com.rennevel.vmcard.manager.ContainerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that injects the members of {@link RequisicoesAdapter}
 */
public final class RequisicoesAdapter$$InjectAdapter extends Binding<RequisicoesAdapter> {
  private Binding<ContainerManager> containerManager;

  public RequisicoesAdapter$$InjectAdapter() {
    super(null, "members/br.com.rennevel.vmcard.adapters.RequisicoesAdapter", false, RequisicoesAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    containerManager = (Binding<ContainerManager>) linker.requestBinding("br.com.rennevel.vmcard.manager.ContainerManager", RequisicoesAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> bindings) {
    bindings.add(containerManager);
  }

  @Override
  public void injectMembers(RequisicoesAdapter object) {
    object.containerManager = containerManager.get();
  }
}
