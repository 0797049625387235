/*
 * Dagger 1 binding that builds and injects NovaRequisicaoPasso2Fragment. attach must run first: it
 * asks the linker for the ContainerManager binding and for the members binding of the Fragment
 * supertype. get then creates a fragment and hands it to injectMembers, which sets
 * containerManager and lets the supertype binding inject inherited members.
 */
package br.com.rennevel.vmcard.views.fragments;

import androidx.fragment.app.Fragment;

import br.com.rennevel.vmcard.manager.ContainerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class NovaRequisicaoPasso2Fragment$$InjectAdapter extends Binding<NovaRequisicaoPasso2Fragment> {
  private Binding<ContainerManager> containerManager;
  private Binding<Fragment> supertype;

  public NovaRequisicaoPasso2Fragment$$InjectAdapter() {
    // Passes the provide key, the members key, false for not a singleton (so each get builds a new
    // fragment), and the class that requires it.
    super("br.com.rennevel.vmcard.views.fragments.NovaRequisicaoPasso2Fragment", "members/br.com.rennevel.vmcard.views.fragments.NovaRequisicaoPasso2Fragment", false, NovaRequisicaoPasso2Fragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    containerManager = (Binding<ContainerManager>) linker.requestBinding("br.com.rennevel.vmcard.manager.ContainerManager", NovaRequisicaoPasso2Fragment.class, getClass().getClassLoader());
    // Uses a members-only key for Fragment, so members inherited from the parent class are
    // injected through it.
    supertype = (Binding<Fragment>) linker.requestBinding("members/androidx.fragment.app.Fragment", NovaRequisicaoPasso2Fragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go in the members set and none in the get set, because only injectMembers uses
    // them.
    injectMembersBindings.add(containerManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NovaRequisicaoPasso2Fragment get() {
    NovaRequisicaoPasso2Fragment result = new NovaRequisicaoPasso2Fragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NovaRequisicaoPasso2Fragment object) {
    object.containerManager = containerManager.get();
    supertype.injectMembers(object);
  }

}
