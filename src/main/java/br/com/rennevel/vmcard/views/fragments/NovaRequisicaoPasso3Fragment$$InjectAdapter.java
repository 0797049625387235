/*
 * Dagger binding that builds a NovaRequisicaoPasso3Fragment and fills its injected field. attach
 * resolves the needed bindings through the linker, getDependencies reports them, and get and
 * injectMembers use them. attach must run first, because get and injectMembers read the binding
 * fields it sets.
 */
package br.com.rennevel.vmcard.views.fragments;

import br.com.rennevel.vmcard.manager.ContainerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class NovaRequisicaoPasso3Fragment$$InjectAdapter extends Binding<NovaRequisicaoPasso3Fragment> {
  private Binding<ContainerManager> containerManager;
  /**
   * Members binding of the superclass, so fields injected in EventedBaseFragment are also filled.
   */
  private Binding<EventedBaseFragment> eventedBaseFragment;

  public NovaRequisicaoPasso3Fragment$$InjectAdapter() {
    super("br.com.rennevel.vmcard.views.fragments.NovaRequisicaoPasso3Fragment", "members/br.com.rennevel.vmcard.views.fragments.NovaRequisicaoPasso3Fragment", false, NovaRequisicaoPasso3Fragment.class);
  }

  @Override
  public void attach(Linker linker) {
    containerManager = (Binding<ContainerManager>) linker.requestBinding("br.com.rennevel.vmcard.manager.ContainerManager", NovaRequisicaoPasso3Fragment.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field injection rather than a provided instance
    // of it.
    eventedBaseFragment = (Binding<EventedBaseFragment>) linker.requestBinding("members/br.com.rennevel.vmcard.views.fragments.EventedBaseFragment", NovaRequisicaoPasso3Fragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(containerManager);
    injectMembersBindings.add(eventedBaseFragment);
  }

  @Override
  public NovaRequisicaoPasso3Fragment get() {
    NovaRequisicaoPasso3Fragment result = new NovaRequisicaoPasso3Fragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NovaRequisicaoPasso3Fragment object) {
    object.containerManager = containerManager.get();
    // This class's own field is set first, then the superclass's members are injected.
    eventedBaseFragment.injectMembers(object);
  }

}
